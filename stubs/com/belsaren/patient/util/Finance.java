package com.belsaren.patient.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Stand-in for WeCom's chat-archive SDK binding (a native library talking to WeCom's servers). It reads the archive in
 * the folder named by property wecom.archive or env WECOM_ARCHIVE (default stubs/wecom-archive): chatdata.txt (a record
 * a line: seq, msgid, publickey_ver, encrypt_random_key, encrypt_chat_msg, tab-separated) and media/<sdkfileid>.
 * DecryptData's key is the AES key as text of 16, 24 or 32 characters.
 */
public class Finance {
    private static final int CHUNK = 64;
    private static final int ERR_PARAM = 10000;
    private static final int ERR_PARSE = 10002;
    private static final int ERR_FILE_ID = 10005;
    private static final int ERR_DECRYPT = 10006;

    /**
     * Handles here are counters from 1 used as keys into this map, not the native pointers the
     * real binding returns. A freed or unknown handle just yields an error code or an empty value.
     */
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    private static class Sdk {
        File dir;
    }

    private static class Slice {
        String content = "";
    }

    private static class Media {
        byte[] data = new byte[0];
        String outIndex = "";
        int finish;
    }

    private static long put(Object o) {
        long h = NEXT.incrementAndGet();
        HANDLES.put(h, o);
        return h;
    }

    private static <T> T get(long h, Class<T> type) {
        Object o = HANDLES.get(h);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    private static File archiveDir() {
        String dir = System.getProperty("wecom.archive", System.getenv("WECOM_ARCHIVE"));
        return new File(dir == null || dir.isEmpty() ? "stubs/wecom-archive" : dir);
    }

    public static long NewSdk() {
        return put(new Sdk());
    }

    public static void DestroySdk(long sdk) {
        HANDLES.remove(sdk);
    }

    public static int Init(long sdk, String corpId, String secret) {
        Sdk s = get(sdk, Sdk.class);
        File dir = archiveDir();
        if (s == null || corpId == null || corpId.isEmpty() || secret == null || secret.isEmpty() || !dir.isDirectory()) {
            return ERR_PARAM;
        }
        s.dir = dir;
        return 0;
    }

    public static long NewSlice() {
        return put(new Slice());
    }

    public static void FreeSlice(long slice) {
        HANDLES.remove(slice);
    }

    public static String GetContentFromSlice(long slice) {
        Slice s = get(slice, Slice.class);
        return s == null ? "" : s.content;
    }

    public static int GetChatData(long sdk, long seq, long limit, String proxy, String passwd, long timeout, long chatData) {
        Sdk s = get(sdk, Sdk.class);
        Slice out = get(chatData, Slice.class);
        if (s == null || s.dir == null || out == null || limit <= 0) {
            return ERR_PARAM;
        }
        StringBuilder json = new StringBuilder("{\"errcode\":0,\"errmsg\":\"ok\",\"chatdata\":[");
        int n = 0;
        try {
            for (String line : Files.readAllLines(new File(s.dir, "chatdata.txt").toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length < 5 || Long.parseLong(f[0]) <= seq) {
                    continue;
                }
                if (n == limit) {
                    break;
                }
                json.append(n++ > 0 ? "," : "").append("{\"seq\":").append(f[0]).append(",\"msgid\":\"").append(f[1])
                        .append("\",\"publickey_ver\":").append(f[2]).append(",\"encrypt_random_key\":\"").append(f[3])
                        .append("\",\"encrypt_chat_msg\":\"").append(f[4]).append("\"}");
            }
        } catch (Exception e) {
            return ERR_PARSE;
        }
        out.content = json.append("]}").toString();
        return 0;
    }

    public static long NewMediaData() {
        return put(new Media());
    }

    public static void FreeMediaData(long media) {
        HANDLES.remove(media);
    }

    public static int GetMediaData(long sdk, String indexbuf, String sdkFileId, String proxy, String passwd, long timeout, long media) {
        Sdk s = get(sdk, Sdk.class);
        Media m = get(media, Media.class);
        if (s == null || s.dir == null || m == null || sdkFileId == null || sdkFileId.isEmpty()) {
            return ERR_PARAM;
        }
        File file = new File(new File(s.dir, "media"), sdkFileId);
        if (!file.isFile()) {
            return ERR_FILE_ID;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long offset = indexbuf == null || indexbuf.isEmpty() ? 0 : Long.parseLong(indexbuf);
            if (offset < 0 || offset > in.length()) {
                return ERR_PARAM;
            }
            byte[] data = new byte[(int) Math.min(CHUNK, in.length() - offset)];
            in.seek(offset);
            in.readFully(data);
            m.data = data;
            m.outIndex = String.valueOf(offset + data.length);
            m.finish = offset + data.length >= in.length() ? 1 : 0;
            return 0;
        } catch (NumberFormatException e) {
            return ERR_PARAM;
        } catch (Exception e) {
            return ERR_PARSE;
        }
    }

    public static byte[] GetData(long media) {
        Media m = get(media, Media.class);
        return m == null ? new byte[0] : m.data;
    }

    public static int GetIndexLen(long media) {
        Media m = get(media, Media.class);
        return m == null ? 0 : m.outIndex.length();
    }

    public static int GetDataLen(long media) {
        Media m = get(media, Media.class);
        return m == null ? 0 : m.data.length;
    }

    public static String GetOutIndexBuf(long media) {
        Media m = get(media, Media.class);
        return m == null ? "" : m.outIndex;
    }

    public static int IsMediaDataFinish(long media) {
        Media m = get(media, Media.class);
        return m == null ? 0 : m.finish;
    }

    public static int DecryptData(long sdk, String key, String encryptedMsg, long msg) {
        Slice out = get(msg, Slice.class);
        if (get(sdk, Sdk.class) == null || out == null || key == null || encryptedMsg == null) {
            return ERR_PARAM;
        }
        try {
            byte[] raw = Base64.getDecoder().decode(encryptedMsg);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(raw, 0, 16));
            out.content = new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
            return 0;
        } catch (Exception e) {
            return ERR_DECRYPT;
        }
    }
}
