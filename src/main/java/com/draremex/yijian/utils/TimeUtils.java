/*
 * Static helpers that turn epoch milliseconds into display strings with SimpleDateFormat patterns,
 * parse date strings back into milliseconds, find day boundaries with Calendar, and format
 * durations as clock-style text. Every formatter is built per call and uses the default time zone,
 * so results follow the device's zone. Two pieces of static state are shared: isToday, written by
 * getCustomStr as a side result, and currentTime, which startTime sets and endTime reads. A
 * Handler lets callers post and cancel delayed Runnables.
 */
package com.draremex.yijian.utils;

import android.os.Handler;
import android.os.Message;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换类
 *
 */

public class TimeUtils {

    /**
     * Side output of getCustomStr, and of monthDay through it. It is reset to false on every call
     * and set true only when the day matched today's, so read it right after that call because all
     * callers share this one static field.
     */
    public static boolean isToday=false;
    private static Date todayDate = null;
    private static long currentTime;
    /**
     * Target span in ms that endTime pads the elapsed time up to.
     */
    private static final long DELEY_TIME = 1500L;
    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that first
     * initializes this class, so delayed Runnables run on that thread. handleMessage adds nothing
     * to the default.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    };

    /**
     * Posts r to the shared handler. Pass the same Runnable instance to removeDelayRunnable to
     * cancel it before it fires.
     */
    public static void delayed(long delayMills, Runnable r) {
        handler.postDelayed(r, delayMills);

    }


    public static void removeDelayRunnable(Runnable r) {
        handler.removeCallbacks(r);
    }


    /**
     * 判断输入的两个时间值是否为同一天
     */
    public static boolean isDay(long l1, long l2) {
        // Both instants are reduced to local yyyyMMdd strings, so 23:59 and 00:01 of the next
        // local day give different strings and false.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String d1 = df.format(new Date(l1));
        String d2 = df.format(new Date(l2));
        return d1.equals(d2);
    }

    public static String getTime1(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(millis));
    }

    /**
     * The relative prefix from getCustomStr comes first, then month, day and the Chinese weekday
     * name. For a day that is not yesterday, today or tomorrow, the prefix is the yyyy/MM/dd date
     * itself.
     */
    public static String monthDay(long millis, long todayMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        return getCustomStr(millis, todayMillis) + sdf.format(new Date(millis));
    }

    public static String getCustomStr(long millis, long todayMillis) {
        // Reset first so a true left over from an earlier call cannot carry into this result.
        isToday=false;
        String resultStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String day = sdf.format(new Date(millis));
        String today = sdf.format(new Date(todayMillis));
        if (day.equals(today)) {
            isToday=true;
            resultStr = "今天 ";
        } else {
            //昨天、明天或者其他的
            Calendar c = Calendar.getInstance(Locale.getDefault());

            c.setTimeInMillis(todayMillis);
            // c steps from todayMillis to yesterday first.
            c.add(Calendar.DATE, -1);
            String yesterday = sdf.format(c.getTime());
            if (day.equals(yesterday)) {
                resultStr = "昨天 ";
            } else {
                // +2 because c already sits on yesterday, which lands on today + 1.
                c.add(Calendar.DATE, 2);
                String tomorrowStr = sdf.format(c.getTime());
                if (day.equals(tomorrowStr)) {
                    resultStr = "明天 ";
                } else {
                    // Any other day falls back to yyyy/MM/dd, without the trailing space that the
                    // relative words carry.
                    resultStr = getFormatDatex(millis);
                }
            }
        }
        return resultStr;
    }

    public static String getHM(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(millis));
    }

    public static String getHMS(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(millis));
    }

    /**
     * Formats the minute and second fields of the instant, so 65000 ms gives 01:05 in a zone whose
     * offset is whole hours.
     */
    public static String time1(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(millis));
    }

    public static String time2(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(millis));
    }

    /**
     * 返回当前系统时间(开始日期 - 00:00:00:0000)
     */
    public static long getToday() {
        // Calendar.getInstance starts at now in the default zone, and clearTime1 moves it to local
        // midnight.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        clearTime1(cal);
        return cal.getTime().getTime();
    }

    /**
     * 返回昨天的开始时间(00:00:00:0000)
     */
    public static long getYestday() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        clearTime1(cal);
        // The day is stepped back after the time is zeroed, so the result is yesterday's local
        // midnight even across a month or year boundary.
        cal.add(Calendar.DATE, -1);
        return cal.getTime().getTime();
    }

    /**
     * Parses yyyy-MM-dd as local midnight. On a ParseException the trace is printed and 0 is
     * returned.
     */
    public static long formatStringDate(String String) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long long_time = 0l;
        try {
            long_time = sdf.parse(String).getTime();
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return long_time;
    }

    public static long getTime(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // month follows Calendar numbering, where 0 is January. Only year, month and day are set,
        // so hour, minute, second and millisecond keep the values of the current clock.
        cal.set(year, month, day);
        return cal.getTimeInMillis();
    }


    public static void startTime() {
        // Start instant that endTime measures from. If endTime runs before any startTime, it
        // measures from 0 and returns 0.
        currentTime = System.currentTimeMillis();
    }


    public static void logTime(String log) {
    }


    public static long endTime() {
        long newTime = System.currentTimeMillis();
        long time = newTime - currentTime;
        // Remaining wait so that the span since startTime reaches DELEY_TIME. An elapsed time of
        // 1500 ms or more gives 0, and 300 ms elapsed gives 1200.
        if (time >= DELEY_TIME) {
            return 0;
        } else {
            return DELEY_TIME - time;
        }
    }

    /**
     * 转换为特殊格式的时间
     */
    public static String getFormatDate1() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = sdf.format(new Date());
        return date;
    }

    public static String getFormatDate1(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // format(Object) accepts a Number and treats it as epoch milliseconds, the same as passing
        // a Date.
        String date = sdf.format(Long.valueOf(dateTime));
        return date;
    }

    public static String getFormatDateYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    public static String formatDateYear(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(dateTime));
        return date;
    }

    public static String getFormatDate3(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(Long.valueOf(dateTime));
        return date;
    }

    public static String getFormatDate4(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String date = sdf.format(Long.valueOf(dateTime));
        return date;
    }

    public static String getFormatDate5(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd");
        String date = sdf.format(Long.valueOf(dateTime));
        return date;
    }

    public static String getTime(int i) {
        // i is a count of seconds. 3725 gives 01:02:05, and hours are not capped at 24, so 90000
        // gives 25:00:00.
        return String.format("%02d", i / 3600) + ":" + String.format("%02d", i % 3600 / 60)
                + ":" + String.format("%02d", i % 3600 % 60);
    }


    public static String getTime1(int i) {
        // i is milliseconds, truncated to whole seconds. Minutes are not capped, so 3725000 gives
        // 62:05.
        int time = i / 1000;
        int minute = time / 60;
        int second = time - minute * 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    public static String getTime2(long seconds) {
        // Takes seconds, not ms, so 125 gives 02:05.
        long minute = seconds / 60;
        long second = seconds - minute * 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }


    //将毫秒转换成 时:分:秒
    public static String formatTime(long ms) {

        // Unit sizes in ms. dd is 86400000, which still fits in an Integer.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Whole days are split off first, and only hour, minute and second are printed.
        long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;


        StringBuffer sb = new StringBuffer();
        // Hours are not zero-padded: 3661000 ms gives 1:01:01, while 61000 ms gives 00:01:01.
        if (hour > 0) {
            sb.append(hour + ":");
        } else {
            if (hour == 0) {
                sb.append("00" + ":");
            }
        }
        // A single digit gets a leading zero, so 5 gives 05.
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else {
            if (minute <= 0) {
                sb.append("00" + ":");
            } else {
                sb.append(minute + ":");
            }
        }
        if (second < 10) {
            sb.append("0" + second);
        } else {
            if (second <= 0) {
                sb.append("00");
            } else {
                sb.append(second);
            }
        }
        return sb.toString();
    }


    public static void clearTime1(Calendar c) {
        // Moves c to the start of its own day in place. The caller reads the result from the same
        // Calendar.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static void clearTime2(Calendar c) {
        // Moves c in place to the last millisecond of its day.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
    }

    public static String getFormatDate(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(Long.valueOf(dateTime));
        return date;
    }

    public static String getFormatDatex(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String data = sdf.format(date);
        return data;
    }

    public static String getDateForYear(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String data = sdf.format(date);
        return data;
    }

    public static String getDate(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String data = sdf.format(date);
        return data;
    }


    /**
     * 功能：计算两个时间差
     */
    public static long getTimeDiff(String strTime1, String strTime2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays -1 when either string fails to parse.
        long day = -1l;
        try {
            long l1 = sdf.parse(strTime1).getTime();
            long l2 = sdf.parse(strTime2).getTime();
            // Whole days from strTime1 to strTime2, truncated toward zero, so 47 hours gives 1 and
            // a negative span gives a negative count.
            day = (l2 - l1) / (24 * 60 * 60 * 1000);
            Long hour = (l2 - l1) % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            Long minute = (l2 - l1) % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * 获取当前时间的 00:00:00:000的时间戳(今日开始)
     */
    public static Long getTodayStartTime() {
        // Same instant as getToday, returned boxed as a Long.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime().getTime();
    }

    /**
     * 获取当前时间的 23:59:59:999的时间戳(今日结束)
     */
    public static Long getTodayEndTime() {
        // Now moved to 23:59:59.999 of the local day, the same as applying clearTime2 to the
        // current Calendar.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime().getTime();
    }


    /**
     * 在给定日期的基础上增加num天
     */
    public static String plusDay(int num, String newDate) throws ParseException {

        // 格式化日期
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 解析给定日期
        Date dt = dft.parse(newDate);


        // 输出给定日期，调试用
        System.out.println("现在的日期是：" + dt);


        // 给定日期加num天
        Calendar ca = Calendar.getInstance();
        // Adding to DATE keeps the time of day and rolls month and year, so the last day of a
        // month plus 1 gives the first day of the next month at the same time. A ParseException
        // from dft.parse propagates to the caller, unlike in the other parsers here.
        ca.setTime(dt);
        ca.add(Calendar.DATE, num); // 就是日期加num


        // 把生成的时间进行格式化,变成yyyy-MM-dd HH:mm:ss的形式

        String dtStr = dft.format(ca.getTime());

        // dtStr，调试用
        System.out.println("增加天数以后的日期：" + dtStr);
        return dtStr;

    }

    public static String getFormatDateForDay(){
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String time = fmt.format(new Date());
        return time;
    }

    /**
     * 字符串转时间戳
     */
    public static long formateStringDate1(String format) {
        // Reverses getFormatDate1 by parsing the yyyy-MM-dd-HH-mm-ss form. On a ParseException it
        // prints the trace and returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long long_time = 0l;
        try {
            long_time = sdf.parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return long_time;
    }

    /**
     * 获取视频时间
     */
    public static String getVideoFormatTime(long timeMillis){
        // Same result as getTime1(int): ms truncated to whole seconds, minutes uncapped.
        int time = (int)(timeMillis/1000);
        int minute = time/60;
        int second = time-minute*60;
        return String.format("%02d", minute)+ ":" + String.format("%02d", second);
    }

}
