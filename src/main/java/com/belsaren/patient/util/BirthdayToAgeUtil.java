/*
 * Computes an age in whole years from a yyyy-MM-dd birthday against the device clock. It also
 * offers two ID-number helpers: a format check for 15- or 18-character numbers, and an age taken
 * from the birth-year digits alone. BirthdayToAge parses the string once to reject bad input, then
 * stringToInt parses it again to fill the static year, month and day that are compared with today.
 */
package com.belsaren.patient.util;

import com.belsaren.patient.aplication.MyApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsed parts live in static fields shared by all callers. A birthday that fails to parse gives
 * no age (null) instead of one from the previous call's year, month and day.
 */
public class BirthdayToAgeUtil {
    private static String birthday;//生日
    private static int year;//出生年
    private static int month;//出生月
    private static int day;//出生日
    private static int age;//年龄
    private static String ageStr;

    public static String BirthdayToAge(String mBirthday) {
        birthday = mBirthday;
        if (stringToDate(birthday, "yyyy-MM-dd") == null) {//无法解析 没有年龄
            return null;
        }
        // Fills the static year, month and day that the subtraction below reads.
        stringToInt(birthday, "yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 month stored by
        // stringToInt.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        MyApp.LogE("yearNow：" + yearNow);
        MyApp.LogE("monthNow：" + monthNow);
        MyApp.LogE("dayNow：" + dayNow);

        int yearMinus = yearNow - year;
        int monthMinus = monthNow - month;
        int dayMinus = dayNow - day;

        age = yearMinus;//先大致赋值
        // A birthday in the current or a future year gives "0" without looking at month or day.
        if (yearMinus <= 0) {//今年或未来的年份
            age = 0;
            ageStr = String.valueOf(age);
            return ageStr;
        }
        // Worked case: a year difference of 24 gives 23 if the birth month is still ahead this
        // year, or if it is the same month and today's day is earlier. A later month, or the same
        // day, keeps 24.
        if (monthMinus < 0) {//选了未来的月份
            age = age - 1;
        } else if (monthMinus == 0) {//同月 判断是否未到生日
            if (dayMinus < 0) {//选了未来的日期
                age = age - 1;
            }
        }
        ageStr = String.valueOf(age);
        return ageStr;
    }


    /**
     * 将字符串解析为出生年月日
     *
     * @param time
     */
    private static void stringToInt(String time, String pattern) {

        MyApp.LogE("进入stringToLong");
        Date date;
        try {
            Calendar calendar = Calendar.getInstance();
            date = stringToDate(time, pattern);
            calendar.setTime(date);
            MyApp.LogE("调用stringToDate()获得的date：" + date);
            if (date != null) {
                year = calendar.get(Calendar.YEAR);
                // The 1 is added here for the same reason as in BirthdayToAge, so both month
                // values run from 1 to 12.
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
            MyApp.LogE("Exception：" + e);
        }
    }

    /**
     * 将字符串转为时间
     *
     * @param time
     */
    private static Date stringToDate(String time, String pattern) {

        MyApp.LogE("进入stringToDate");
        SimpleDateFormat formatter;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // into a valid date instead of failing. Null input or any parse error returns null.
            formatter = new SimpleDateFormat(pattern);
            return formatter.parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 验证身份证号是否合法
     *
     * @param idcard
     * @return
     */
    public static boolean isLegalId(String idcard) {
        // Matches exactly 15 digits, or 17 digits followed by a digit or X. Upper-casing first
        // lets a trailing lowercase x pass, and a null idcard throws.
        String regEx = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(idcard.toUpperCase());
        boolean matches = matcher.matches();
        if (matches) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据身份证得到年龄
     *
     * @param idCardNo 身份证号
     * @return
     */
    public static int IdNOToAge(String idCardNo) {
        // Subtracts years only, ignoring the birth month and day, so before this year's birthday
        // the result is one more than the true age.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");    //实例化转换类
        String dateStr = formatter.format(new Date());            //以给定的模式来返回系统当前时间
        int nowYear = Integer.parseInt(dateStr);                //获取当前年份
        // Any length other than 18 is handled as the 15-digit form. A string shorter than 8
        // characters makes substring throw.
        if (idCardNo.length() == 18) {
            String year = idCardNo.substring(6, 10);
            int idCardYear = Integer.parseInt(year);                //获取身份证年份
            int age = nowYear - idCardYear;                        //得到年龄
            return age;
        } else {
            // 15位身份证只含两位出生年份
            String year = idCardNo.substring(6, 8);
            // Two-digit years are placed in the 1900s: digits 85 at positions 6 and 7 give nowYear
            // minus 1985.
            return nowYear - (1900 + Integer.parseInt(year));
        }
    }


}
