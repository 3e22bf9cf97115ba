/*
 * Builds OkHttp clients, requests and unexecuted Calls for three request shapes: a JSON POST
 * carrying the static Authorization header, a multipart file upload, and a bare GET.
 * getHttpCallJson and getHttpCallFiles pair a request builder with a client whose timeouts suit
 * the job: the default client for JSON and the long one for uploads. getMethod uses the default
 * client. The request builders catch their own exceptions and return null instead of throwing. The
 * class also holds a set of absolute URL strings as public mutable statics.
 */
package com.belsaren.patient.http;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpData {
    /**
     * Timeouts are in seconds: 120 for getClient, and 5 * 60 = 300 for getClientLong, applied to
     * connect, write and read alike.
     */
    public static final long DEFAULT_TIMEOUT = 120L;
    public static final long LONG_TIMEOUT = 5L * 60;
    /**
     * The builders below take the url as an argument instead of reading these fields.
     */
    public static String sharesDetails = "http://qt.gtimg.cn/q=";
    public static String chengjiaoliangUrl = "http://60.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500808&np=1" +
            "&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f5&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637501945&" +
            "fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    public static String zhenfuUrl = "http://39.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f7&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775333&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    public static String zhangfuUrl = "http://5.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500799&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f11&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637500830&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    public static String huanshouUrl = "http://19.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f8&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775346&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    public static String zhangdieUrl = "http://89.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f3&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775340&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    public static String zhangdiefenbuUrl = "http://q.10jqka.com.cn/api.php?t=indexflash";
    public static String mingxiUrl = "http://vip.stock.finance.sina.com.cn/quotes_service/view/CN_TransListV2.php?num=200&symbol=";
    public static String yidongUrl = "http://nuyd.eastmoney.com/EM_UBG_PositionChangesInterface/api/js?dtformat=HH:mm:ss&js=({data:[(x)],pc:(pc)})&rows=64&cb=jQuery172019229998751674393_1562839513490&page=1&type=8201%2C8202&_=1562839548917";
    public static String zijinUrl = "http://nufm.dfcfw.com/EM_Finance2014NumericApplication/JS.aspx?type=CT&cmd=";
    public static String fiveMinuteUrl = "http://ifzq.gtimg.cn/appstock/app/kline/";
    public static String fivedayUrl = "http://web.ifzq.gtimg.cn/appstock/app/day/";
    public static String hangyeUrl = "http://stock.gtimg.cn/data/view/bdrank.php?&t=01/averatio&v=list_data";
    public static String gainianUrl = "http://stock.gtimg.cn/data/view/bdrank.php?&t=02/averatio&v=list_data";
    public static String chengfenfuShUrl = "http://stock.gtimg.cn/data/view/rank.php?t=ranka";
    public static String bankuaiPaihangUrl = "http://stock.gtimg.cn/data/index.php?appn=rank&t=pt";
    public static String dingpanUrl = "http://data.gtimg.cn/flashdata/hushen/minute/sz399300.js";
    public static String shifenUrl = "http://data.gtimg.cn/flashdata/hushen/minute/";
    public static String dayKUrl = "http://data.gtimg.cn/flashdata/hushen/daily/";
    public static String monthlyKUrl = "http://data.gtimg.cn/flashdata/hushen/monthly/";
    public static String weeklyKUrl = "http://data.gtimg.cn/flashdata/hushen/weekly/";
    public static String tusharepro = "http://api.tushare.pro";
    /**
     * Null until some caller assigns it. getRequestJson passes it to addHeader, which rejects
     * null, so an unset value makes getRequestJson print the exception and return null.
     */
    public static String Authorization;

    /**
     * Builds a new OkHttpClient on every call, so nothing, including the connection pool, is kept
     * between calls.
     */
    public static OkHttpClient getClient() {
        //设置超时
        OkHttpClient.Builder bulider = new OkHttpClient.Builder();
        bulider
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        ;

        //创建okHttpClient客户端
        OkHttpClient okHttpClient = bulider
                .build();
        return okHttpClient;
    }

    /**
     * Same as getClient but with LONG_TIMEOUT; getHttpCallFiles uses it for uploads.
     */
    public static OkHttpClient getClientLong() {
        //设置超时
        OkHttpClient.Builder bulider = new OkHttpClient.Builder();
        bulider
                .connectTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
        ;

        //创建okHttpClient客户端
        OkHttpClient okHttpClient = bulider
                .build();
        return okHttpClient;
    }


    /**
     * obj passes through Gson to a JSON string, then through JSONObject, which accepts only a JSON
     * object. A bean becomes {...} and passes, but a List gives [...] and a null obj gives null;
     * both throw, are caught, and produce a null Request.
     */
    public static Request getRequestJson(Object obj, String url) {
        //创建request请求
        Request request = null;
        try {

            //request请求添加上请求地址
            Gson gson = new Gson();
            String json = gson.toJson(obj);
            JSONObject jsonObject = new JSONObject(json);

            // The content type is fixed to JSON in UTF-8, whatever obj holds.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


            request = new Request.Builder()
                    .addHeader("Authorization", Authorization)
                    .url(url)
                    .post(jsonBody).build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * Each file becomes a form part named file, carrying its own file name. Every part gets the
     * same text/x-markdown type whatever the file holds, and no Authorization header is added.
     */
    public static Request getRequestFiles(List<File> files, String url) {
        //创建request请求
        Request request = null;
        try {

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }

            // With an empty list, build throws IllegalStateException because a multipart body
            // needs at least one part. As with a null list, the exception is caught and the method
            // returns null.
            RequestBody requestBody = builder.build();

            request = new Request.Builder()
                    .url(url)
                    .post(requestBody).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * Returns the Call without running it; the caller still has to execute or enqueue it.
     */
    public static Call getHttpCallJson(Object obj, String url) {
        return getClient().newCall(getRequestJson(obj, url));//获得请求结果
    }

    public static Call getHttpCallFiles(List<File> files, String url) {
        return getClientLong().newCall(getRequestFiles(files, url));//获得请求结果
    }


    /**
     * Sends a GET through the default client with no Authorization header.
     */
    public static Call getMethod(String url){
        Request request = new Request.Builder()
                .url(url)
                .get()//默认就是GET请求，可以不写
                .build();

       return getClient().newCall(request);
    }
}
