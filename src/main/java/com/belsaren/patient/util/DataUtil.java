/*
 * Groups string, date and app-info helpers. The one piece of shared state is the last accepted
 * click time read and written by isFastDoubleClick. Date strings use the device clock and default
 * locale. The number formatters return the input unchanged when it does not parse.
 */
package com.belsaren.patient.util;

import com.belsaren.patient.aplication.MyApp;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUtil {
    private static final String TIME_STRING = "yyyy-MM-dd HH:mm:ss";//系统当前系统时间 格式
    private static final String TIME_YYMMDD = "yyyy-MM-dd";//系统当前系统时间 格式

    /**
     * 判断字符串是否为null或去掉空格后为空
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br>{@code false}: 不为空
     */
    public static boolean isNullorEmpty(String s) {
        if (s == null) return true;
        // Removes only the space character, so a string of tabs or newlines is reported as not
        // empty.
        String p = s.replaceAll(" ", "");
        if (p.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 返回当前系统时间
     */
    public static String getTimeStr() {
        SimpleDateFormat df = new SimpleDateFormat(TIME_STRING);// 设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * @return 返回当前系统 年月日
     */
    public static String getTimeStrYYMMDD() {
        SimpleDateFormat df = new SimpleDateFormat(TIME_YYMMDD);// 设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * @return 返回给定时间的 年月日，为空时返回当前时间的 年月日
     */
    public static String getTimeStrYYMMDD(String timeStr) {
        String date = "";
        if (isNullorEmpty(timeStr)) date = getTimeStrYYMMDD();
        else {
            // Anything shorter than 10 characters is returned as given. Longer input keeps its
            // first 10 characters, so a yyyy-MM-dd HH:mm:ss value becomes its yyyy-MM-dd part.
            if (timeStr.length() < 10) return timeStr;
            date = timeStr.substring(0, 10);
        }
        return date;
    }

    /**
     * 验证手机是否合法
     */
    public static boolean checkPhone(String phone) {
        // A null phone throws here. Any length other than 11 is rejected before the pattern runs.
        if (phone.length() != 11) {
            return false;
        } else {
            // Accepts 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
            Pattern pattern = Pattern.compile("^1[34578]\\d{9}$");
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
    }

    /**
     * 删除所有网页标记 转为文字
     *
     * @param htmlStr
     * @return
     */
    public static String delHTMLTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        // Script and style blocks are removed with their contents first; the general tag pattern
        // below strips only the tags and would leave their text behind. Entities such as &nbsp;
        // are not decoded.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        return htmlStr.trim(); //返回文本字符串
    }

    /**
     * 防止按钮2秒内重复点击
     */
    private static long lastClickTime;

    /**
     * One shared timestamp covers every caller, so a click anywhere blocks clicks everywhere for 2
     * seconds.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A blocked click does not update lastClickTime, so rapid tapping cannot extend the
        // window. A zero or negative gap, such as a clock moved back, counts as not fast.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;

        return false;
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName() {
        // Returns "" if the package info cannot be read.
        String versionName = "";
        try {
            versionName =
                    MyApp.app.getPackageManager().getPackageInfo(MyApp.app.getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode() {
        // Returns 0 if the package info cannot be read.
        int versionCode = 0;
        try {
            versionCode =
                    MyApp.app.getPackageManager().getPackageInfo(MyApp.app.getPackageName(), 0).versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 保留两位小数
     */
    public static String getDecimalFormatTwo(String s) {
        String mStr = s;
        try {
            DecimalFormat df = new DecimalFormat("0.00");//格式化
            // DecimalFormat rounds half-even, so "2.345" gives "2.34" and "2.355" gives "2.36".
            // Null or non-numeric input is returned unchanged.
            BigDecimal bd = new BigDecimal(mStr);
            mStr = df.format(bd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mStr;
    }

    /**
     * 保留一位小数，超过1亿显示为xx亿，超过1w显示为xx万
     */
    public static String getDecimalFormatOne(String s) {
        String mStr = s;
        try {
            DecimalFormat df = new DecimalFormat("0.0");//格式化
            double d = Double.parseDouble(s);
            // Worked case: 123456 is over 10000, so it is divided to 12.3456 and formatted as
            // "12.3万". Exactly 10000 stays "10000.0", because both tests are strict.
            if (d > 100000000) {
                mStr = df.format(new BigDecimal(d / 100000000)) + "亿";
            } else if (d > 10000) {
                mStr = df.format(new BigDecimal(d / 10000)) + "万";
            } else {
                mStr = df.format(new BigDecimal(d));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mStr;
    }

    /**
     * @param s    股票代码
     * @param name 股票名称
     *             6开头，加"sh"前缀
     *             3开头，加"sz"前缀
     *             0开头时，名称为"上证指数"加"sh"，否则加"sz"
     */
    public static String getSharesPre(String s, String name) {
        String mStr = s;
        // Codes starting with any other digit are returned without a prefix; a null s throws.
        if (s.startsWith("6")) {
            mStr = "sh" + s;
        } else if (s.startsWith("3")) {
            mStr = "sz" + s;
        } else if (s.startsWith("0")) {
            if ("上证指数".equals(name)) {
                mStr = "sh" + s;
            } else {
                mStr = "sz" + s;
            }
        }
        return mStr;
    }

}
