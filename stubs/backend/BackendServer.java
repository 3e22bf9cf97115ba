// Stand-in for the app's backend (../shared/api.md), which can't be had: serves every call on its own
// data (data.json beside it, regions from src/main/assets/dynamic.json) and keeps what the app changes in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every api/home call from data.json, which is read once when the server is built, and
 * keeps logins, SMS codes, uploads and profile edits only in memory, so each start begins from the
 * same data. The handle method runs each call under the instance lock, one at a time.
 */
public class BackendServer {

    private static final Gson GSON = new Gson();
    private static final Path DIR = Paths.get(System.getProperty("backend.dir", "stubs/backend"));
    private static final Path REGIONS = Paths.get(System.getProperty("backend.regions", "src/main/assets/dynamic.json"));
    private static final Set<String> LOGIN = new HashSet<>(Arrays.asList("logout", "queryUserInfo",
            "queryPatientDetail", "updatePatientInfo", "upload", "likeVideo", "queryPointList"));

    static class Hospital { int id; String name; int district; }

    static class Doctor {
        int id, user_id, hospital_id;
        String name, department, description, headimgurl;
        List<Integer> days;
    }

    static class Disease { int id; String value; }

    static class Video {
        int id, doctor_id, like_num;
        String title, out_video_id, cover, description;
        List<Integer> disease;
    }

    static class Point {
        String title, gmt_create;
        int point;

        Point(String title, int point) {
            this.title = title;
            this.point = point;
            gmt_create = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
    }

    static class Patient {
        int user_id, patient_id, status, channel, sex, age, height, weight;
        Integer province, city, district, hospital_id, doctor_id;
        String mobile, openid, name, headimgurl, identity, address, medicine, disease = "";
        List<Point> points = new ArrayList<>();
        transient Set<Integer> likes = new HashSet<>(), likedOnce = new HashSet<>();
    }

    static class Profile {
        String name, headimgurl, identity, address, medicine;
        Integer sex, age, height, weight, province, city, district, hospital_id, doctor_id;
        List<String> disease;
    }

    static class Data {
        List<Hospital> hospitals;
        List<Doctor> doctors;
        List<Disease> diseases;
        List<Video> videos;
        List<Patient> patients;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final Map<Integer, String> regionName = new HashMap<>();
    private final Map<Integer, Integer> regionParent = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<String, Patient> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private BackendServer(int port) throws IOException {
        data = GSON.fromJson(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8), Data.class);
        JsonObject regions = GSON.fromJson(new String(Files.readAllBytes(REGIONS), StandardCharsets.UTF_8), JsonObject.class);
        addRegions(regions.getAsJsonArray("data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String codeFor(String mobile) {
        return sent.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port + "/");
    }

    private void addRegions(JsonArray list) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            regionName.put(r.get("id").getAsInt(), r.get("name").getAsString());
            regionParent.put(r.get("id").getAsInt(), r.get("parent").getAsInt());
            addRegions(r.getAsJsonArray("children"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().substring(1);
            synchronized (this) {
                if (path.startsWith("api/home/")) {
                    JsonObject reply;
                    try {
                        reply = call(path.substring(9), ex, body);
                    } catch (RuntimeException e) {
                        reply = reply(400, "参数错误", null);
                    }
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
                } else {
                    serve(ex, path);
                }
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String name, HttpExchange ex, byte[] body) {
        String token = token(ex);
        Patient me = tokens.get(token);
        if (LOGIN.contains(name) && me == null) return reply(401, "登录已失效，请重新登录", null);
        boolean json = name.equals("queryVideoList") || name.equals("updatePatientInfo");
        Map<String, String> f = json || name.equals("upload") ? new HashMap<>() : form(body);
        JsonObject q = json ? GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : null;
        if (json && q == null) q = new JsonObject();
        switch (name) {
            case "sendCode": {
                String mobile = f.get("mobile");
                if (mobile == null || !mobile.matches("\\d{11}")) return reply(400, "手机号格式不正确", null);
                // No SMS is sent: the six-digit code is kept in codes for login and in sent for
                // codeFor, and printed to standard output. Login later removes it from codes only,
                // so codeFor still returns it.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                sent.put(mobile, code);
                System.out.println("[backend] 短信验证码 " + mobile + ": " + code);
                return reply(200, "发送成功", null);
            }
            case "login": {
                String mobile = f.get("mobile"), code = f.get("code");
                if (code == null || !code.equals(codes.get(mobile))) return reply(400, "验证码错误", null);
                codes.remove(mobile);
                Patient p = data.patients.stream().filter(x -> mobile.equals(x.mobile)).findFirst().orElse(null);
                if (p == null) {
                    p = new Patient();
                    p.mobile = mobile;
                    p.channel = 1;
                    p.user_id = data.patients.stream().mapToInt(x -> x.user_id).max().orElse(2000) + 1;
                    p.patient_id = data.patients.stream().mapToInt(x -> x.patient_id).max().orElse(0) + 1;
                    data.patients.add(p);
                }
                if (f.get("openid") != null && !f.get("openid").isEmpty()) p.openid = f.get("openid");
                return session(p);
            }
            case "auth": {
                // No call to WeChat is made: the openid is taken as the text before the first
                // colon of code. A code with no colon, or one that starts with a colon, is
                // refused.
                String code = f.get("code");
                int i = code == null ? -1 : code.indexOf(':');
                if (i <= 0) return reply(400, "微信授权失败", null);
                String openid = code.substring(0, i);
                for (Patient p : data.patients) if (openid.equals(p.openid)) return session(p);
                return reply(200, "请绑定手机号", obj("userInfo", obj("openid", openid)));
            }
            case "logout":
                tokens.remove(token);
                return reply(200, "已退出", null);
            case "queryUserInfo": {
                JsonObject u = userInfo(me);
                u.addProperty("point", me.points.stream().mapToInt(x -> x.point).sum());
                return reply(200, "成功", u);
            }
            case "queryPatientDetail":
                return reply(200, "成功", userInfo(me));
            case "updatePatientInfo": {
                Profile p = GSON.fromJson(q, Profile.class);
                if (p.hospital_id != null && hospital(p.hospital_id) == null) return reply(400, "医院不存在", null);
                if (p.doctor_id != null && doctor(p.doctor_id) == null) return reply(400, "医生不存在", null);
                me.name = or(p.name, me.name);
                me.headimgurl = or(p.headimgurl, me.headimgurl);
                me.identity = or(p.identity, me.identity);
                me.address = or(p.address, me.address);
                me.medicine = or(p.medicine, me.medicine);
                me.sex = or(p.sex, me.sex);
                me.age = or(p.age, me.age);
                me.height = or(p.height, me.height);
                me.weight = or(p.weight, me.weight);
                me.province = or(p.province, me.province);
                me.city = or(p.city, me.city);
                me.district = or(p.district, me.district);
                me.hospital_id = or(p.hospital_id, me.hospital_id);
                me.doctor_id = or(p.doctor_id, me.doctor_id);
                if (p.disease != null) me.disease = String.join(",", p.disease);
                if (me.status == 0) me.points.add(0, new Point("完善个人信息", 10));
                me.status = 1;
                return reply(200, "保存成功", null);
            }
            case "upload": {
                String s = new String(body, StandardCharsets.ISO_8859_1);
                int eol = s.indexOf("\r\n");
                if (eol <= 0) return reply(400, "请选择文件", null);
                for (String part : s.split(Pattern.quote(s.substring(0, eol)))) {
                    int h = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                    if (!m.find() || part.length() - 2 <= h + 4) continue;
                    String ext = m.group(1).contains(".") ? m.group(1).substring(m.group(1).lastIndexOf('.')) : ".jpg";
                    String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
                    uploads.put(path, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    return reply(200, "上传成功", obj("path", path));
                }
                return reply(400, "请选择文件", null);
            }
            case "queryHospitalList": {
                Integer province = num(f.get("province")), city = num(f.get("city")), district = num(f.get("district"));
                JsonArray list = new JsonArray();
                for (Hospital h : data.hospitals) {
                    int c = regionParent.getOrDefault(h.district, 0);
                    if ((district == null || district == h.district) && (city == null || city == c)
                            && (province == null || province.equals(regionParent.get(c)))) {
                        list.add(obj("hospital_id", h.id, "name", h.name));
                    }
                }
                return reply(200, "成功", obj("data", list));
            }
            case "queryDoctorList": {
                Integer hospitalId = num(f.get("hospital_id"));
                JsonArray list = new JsonArray();
                for (Doctor d : data.doctors) {
                    if (hospitalId != null && d.hospital_id == hospitalId) {
                        list.add(obj("doctor_id", d.id, "user_id", d.user_id, "name", d.name));
                    }
                }
                return reply(200, "成功", obj("data", list));
            }
            case "queryConfigList":
                if (!"disease".equals(f.get("name"))) return reply(400, "配置不存在", null);
                return reply(200, "成功", data.diseases);
            case "queryVideoList": {
                Integer hospitalId = num(str(q, "hospital_id")), doctorId = num(str(q, "doctor_id")), page = num(str(q, "page"));
                JsonArray region = q.has("region") && q.get("region").isJsonArray() ? q.getAsJsonArray("region") : new JsonArray();
                JsonArray disease = q.has("disease") && q.get("disease").isJsonArray() ? q.getAsJsonArray("disease") : null;
                List<Video> found = new ArrayList<>();
                for (Video v : data.videos) {
                    Doctor d = doctor(v.doctor_id);
                    int city = regionParent.getOrDefault(hospital(d.hospital_id).district, 0);
                    List<String> place = Arrays.asList("" + regionParent.get(city), "" + city, "" + hospital(d.hospital_id).district);
                    boolean ok = (hospitalId == null || hospitalId == d.hospital_id) && (doctorId == null || doctorId == d.id);
                    for (int i = 0; i < region.size() && i < 3; i++) ok &= region.get(i).getAsString().equals(place.get(i));
                    if (disease != null && disease.size() > 0) {
                        boolean any = false;
                        for (JsonElement e : disease) any |= v.disease.contains(num(e.getAsString()));
                        ok &= any;
                    }
                    if (ok) found.add(0, v);
                }
                JsonArray list = new JsonArray();
                int from = (page == null || page < 1 ? 0 : page - 1) * 10;
                for (Video v : found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size()))) {
                    Doctor d = doctor(v.doctor_id);
                    list.add(obj("video_id", v.id, "title", v.title, "description", v.description.replaceAll("<[^>]*>", ""),
                            "like_num", v.like_num, "is_like", me != null && me.likes.contains(v.id) ? 1 : 0,
                            "cover_file", obj("path", v.cover), "hospital", obj("name", hospital(d.hospital_id).name),
                            "doctor", obj("name", d.name)));
                }
                return reply(200, "成功", obj("total", found.size(), "data", list));
            }
            case "queryVideoDetail": {
                Video v = video(num(f.get("video_id")));
                if (v == null) return reply(400, "视频不存在", null);
                return reply(200, "成功", obj("video_id", v.id, "title", v.title, "description", v.description,
                        "like_num", v.like_num, "is_like", me != null && me.likes.contains(v.id) ? 1 : 0, "out_video_id", v.out_video_id));
            }
            case "likeVideo": {
                Video v = video(num(f.get("video_id")));
                String status = f.get("status");
                if (v == null) return reply(400, "视频不存在", null);
                if ("1".equals(status)) {
                    if (!me.likes.add(v.id)) return reply(400, "已经点过赞了", null);
                    v.like_num++;
                    if (me.likedOnce.add(v.id)) me.points.add(0, new Point("点赞视频", 1));
                } else if ("2".equals(status)) {
                    if (!me.likes.remove(v.id)) return reply(400, "还没有点赞", null);
                    v.like_num--;
                } else {
                    return reply(400, "参数错误", null);
                }
                return reply(200, "成功", null);
            }
            case "queryPlayInfo": {
                String out = f.get("out_video_id");
                if (data.videos.stream().noneMatch(v -> v.out_video_id.equals(out))) return reply(400, "视频不存在", null);
                // Every known out_video_id gets a URL on this server, and serve answers each such
                // URL with the same clip.mp4 file.
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
                String url = "http://" + host + "/media/" + out + ".mp4";
                JsonArray info = new JsonArray();
                info.add(obj("PlayURL", url));
                return reply(200, "成功", obj("PlayInfoList", obj("PlayInfo", info)));
            }
            case "queryDoctorDetail": {
                Integer uid = num(f.get("uid"));
                Doctor d = data.doctors.stream().filter(x -> uid != null && x.user_id == uid).findFirst().orElse(null);
                if (d == null) return reply(400, "医生不存在", null);
                return reply(200, "成功", obj("name", d.name, "department", d.department, "description", d.description,
                        "headimgurl", d.headimgurl, "hospital", obj("name", hospital(d.hospital_id).name)));
            }
            case "queryDoctorClinic": {
                Doctor d = doctor(num(f.get("doctor_id")));
                if (d == null) return reply(400, "医生不存在", null);
                LocalDate start, end;
                try {
                    String s = f.get("start_date"), e = f.get("end_date");
                    end = e != null ? LocalDate.parse(e) : null;
                    start = s != null ? LocalDate.parse(s) : end != null ? end.minusDays(6) : LocalDate.now();
                    end = end != null ? end : start.plusDays(6);
                } catch (RuntimeException e) {
                    return reply(400, "日期格式错误", null);
                }
                JsonArray list = new JsonArray();
                for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                    list.add(obj("date", day.toString(), "on", d.days.contains(day.getDayOfWeek().getValue())));
                }
                return reply(200, "成功", list);
            }
            case "queryPointList": {
                Integer page = num(f.get("page"));
                int from = Math.min((page == null || page < 1 ? 0 : page - 1) * 10, me.points.size());
                return reply(200, "成功", obj("data", me.points.subList(from, Math.min(from + 10, me.points.size()))));
            }
            default:
                return reply(404, "接口不存在", null);
        }
    }

    private void serve(HttpExchange ex, String path) throws IOException {
        if (path.equals("help/user/index.html")) {
            send(ex, 200, "text/html; charset=utf-8", page("使用帮助", "<h3>如何登录</h3><p>输入手机号，获取短信验证码后登录；也可以用微信登录并绑定手机号。</p>"
                    + "<h3>完善资料</h3><p>首次登录后请填写个人信息，并选择所在医院和医生。</p>"
                    + "<h3>积分规则</h3><p>首次完善个人信息得10积分，每个视频首次点赞得1积分。</p>"));
        } else if (path.startsWith("home/share/")) {
            String[] parts;
            try {
                parts = new String(Base64.getDecoder().decode(path.substring(11).trim()), StandardCharsets.UTF_8).split(",");
            } catch (IllegalArgumentException e) {
                parts = new String[0];
            }
            Video v = parts.length == 2 && parts[1].equals("2") ? video(num(parts[0])) : null;
            if (v == null) send(ex, 404, "text/html; charset=utf-8", page("页面不存在", "<p>分享链接无效</p>"));
            else send(ex, 200, "text/html; charset=utf-8", page(v.title, v.description));
        } else if (uploads.containsKey(path)) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path));
        } else if (path.matches("static/[\\w-]+\\.png") && Files.exists(DIR.resolve(path.substring(7)))) {
            send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(7))));
        } else if (path.startsWith("media/") && data.videos.stream().anyMatch(v -> path.equals("media/" + v.out_video_id + ".mp4"))) {
            send(ex, 200, "video/mp4", Files.readAllBytes(DIR.resolve("clip.mp4")));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "404");
        }
    }

    private JsonObject session(Patient p) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, p);
        return reply(200, "登录成功", obj("token", token, "userInfo", userInfo(p)));
    }

    private JsonObject userInfo(Patient p) {
        JsonObject u = GSON.toJsonTree(p).getAsJsonObject();
        u.remove("points");
        u.remove("mobile");
        u.addProperty("province_name", p.province == null ? "" : regionName.getOrDefault(p.province, ""));
        u.addProperty("city_name", p.city == null ? "" : regionName.getOrDefault(p.city, ""));
        u.addProperty("district_name", p.district == null ? "" : regionName.getOrDefault(p.district, ""));
        Hospital h = hospital(p.hospital_id);
        if (h != null) u.add("hospital", obj("id", h.id, "name", h.name));
        Doctor d = doctor(p.doctor_id);
        if (d != null) u.add("doctor", obj("id", d.id, "name", d.name, "user_id", d.user_id));
        JsonArray names = new JsonArray();
        for (Disease x : data.diseases) {
            if (Arrays.asList(p.disease.split(",")).contains(String.valueOf(x.id))) names.add(x.value);
        }
        u.add("disease_arr", names);
        return u;
    }

    private Hospital hospital(Integer id) {
        return data.hospitals.stream().filter(x -> id != null && x.id == id).findFirst().orElse(null);
    }

    private Doctor doctor(Integer id) {
        return data.doctors.stream().filter(x -> id != null && x.id == id).findFirst().orElse(null);
    }

    private Video video(Integer id) {
        return data.videos.stream().filter(x -> id != null && x.id == id).findFirst().orElse(null);
    }

    private String token(HttpExchange ex) {
        for (String value : ex.getRequestHeaders().getOrDefault("Authorization", new ArrayList<>())) {
            String v = value.trim();
            if (v.toLowerCase().startsWith("bearer ") && tokens.containsKey(v.substring(7).trim())) return v.substring(7).trim();
        }
        return null;
    }

    private static JsonObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static <T> T or(T value, T old) {
        return value != null ? value : old;
    }

    private static Integer num(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> f = new HashMap<>();
        try {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            f.clear();
        }
        return f;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
