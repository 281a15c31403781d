/*
 * Converts between time text, second counts and dates: "HH:mm:ss" strings to total seconds,
 * "yyyy-MM-dd HH:mm:ss" strings to epoch seconds, second counts to Chinese day/hour/minute/second
 * labels or to whole days, and second offsets applied to dates. judgeNum gates SecondToTimeBucket
 * and SecondToDay, and getDateByTimeBucket builds on SecondToDay, so a count that judgeNum rejects
 * adds zero days. Every method is static and creates its formatter per call, so calls share no
 * state beyond the logger.
 */
package com.ssm.TrainServer.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeUtil {

    private static final Logger log = LoggerFactory.getLogger(TimeUtil.class);

    /**
     * 把小时时间段转换为秒
     *
     * @param strTime
     * @return字符串
     */
    public static String getSecordByHMS(String strTime)
    {
        // Blank input skips parsing and returns this empty string. Non-blank input must have
        // exactly three colon-separated parts, and each must parse with Integer.parseInt or a
        // NumberFormatException escapes. For example, "01:02:03" gives 3600 + 120 + 3 = "3723".
        String time = "";
        if (StringUtils.isNotBlank(strTime))
        {
            String[] timeArray = strTime.split(":");
            if (timeArray.length != 3)
            {
                return "";
            }
            long sum = 0;
            sum = sum + (Integer.parseInt(timeArray[0])) * 60 * 60;
            sum = sum + Integer.parseInt(timeArray[1]) * 60;

            sum = sum + Integer.parseInt(timeArray[2]);

            time = String.valueOf(sum);
        }
        return time;
    }

    /**
     * 时间 转 时间戳
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        // Returns the epoch seconds of the parsed time, shifted down by a fixed 1,000,000,000.
        // dateToTimeStampString returns the same value without the shift. Both parse in the JVM
        // default time zone.
        long ts = date.getTime() / 1000 - 1000000000;
        return ts;

    }

    /**
     * 时间转时间戳（秒）
     *
     * @param s
     * @return
     * @throws ParseException
     */
    public static long dateToTimeStampString(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime() / 1000;
        return ts;
    }

    /**
     * 当前时间转时间戳长整形（秒）
     *
     * @return
     * @throws ParseException
     */
    public static long dateToTimeStampLong() throws ParseException {
        // Current epoch seconds, with milliseconds truncated. The body cannot actually raise
        // ParseException.
        long ts = new Date().getTime() / 1000;
        return ts;
    }


    /**
     * 时差
     *
     * @return
     * @throws ParseException
     */
    public static long dateToTimeDifferenceStampLong(String oldDate) throws ParseException {
        // Positive when oldDate is in the past, so a time 90 seconds ago yields 90. An unparseable
        // oldDate propagates ParseException.
        long differenceStamp = dateToTimeStampLong()-dateToTimeStampString(oldDate);
        return differenceStamp;
    }

    /**
     * 把秒转换为时间段
     *
     * @param second
     * @return
     */
    public static String SecondToTimeBucket(String second) {
        // Blank input returns null, and so does anything that is not a positive integer, because
        // judgeNum rejects "0", signs and leading zeros. Digit strings beyond int range pass
        // judgeNum but make parseInt throw.
        if (StringUtils.isBlank(second)) {
            return null;
        }
        if (!judgeNum(second)) {
            log.error("非数字");
            return null;
        }
        int Second = Integer.parseInt(second);
        String DateTimes = null;
        // Splits the count into days, hours, minutes and seconds and omits leading zero units.
        // 90061 gives 1天1小时1分钟1秒 and 61 gives 1分钟1秒, while 3601 gives 1小时0分钟1秒 because a zero unit
        // inside a longer span is kept.
        long days = Second / (60 * 60 * 24);
        long hours = (Second % (60 * 60 * 24)) / (60 * 60);
        long minutes = (Second % (60 * 60)) / 60;
        long seconds = Second % 60;
        if (days > 0) {
            DateTimes = days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            DateTimes = hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            DateTimes = minutes + "分钟" + seconds + "秒";
        } else {
            DateTimes = seconds + "秒";
        }
        return DateTimes;
    }

    public static long SecondToDay(String second) {
        if (StringUtils.isBlank(second)) {
            return 0L;
        }
        if (!judgeNum(second)) {
            log.error("非数字");
            return 0L;
        }
        int Second = Integer.parseInt(second);
        // Integer division truncates, so 172799 gives 1 and 172800 gives 2. Blank or rejected
        // input gives 0.
        long days = Second / (60 * 60 * 24);
        return days;
    }

    /**
     * 根据时间段和时间获得时间
     *
     * @param second
     * @param time
     * @return
     */
    public static String getDateByTimeBucket(String second, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = null;
        try {
            timeDate = sdf.parse(time);
        } catch (ParseException e) {
            log.error("时间格式不对");
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timeDate);
        // Only whole days are added: a bucket of "90000" adds 1 day and drops the remaining 3600
        // seconds. A blank or invalid bucket adds 0, so the time comes back reformatted and
        // unchanged. An unparseable time is logged and returns "".
        calendar.add(Calendar.DATE, (int) SecondToDay(second));
        return sdf.format(calendar.getTime());
    }

    public static Date addDate(String second, Date date) throws ParseException {
        long time = date.getTime(); // 得到指定日期的毫秒数
        // Long.parseLong accepts a sign, so zero or negative counts move the date back or leave it
        // unchanged. Non-numeric text throws NumberFormatException, and the declared
        // ParseException is never raised.
        long millisecond = Long.parseLong(second);
        time += millisecond * 1000; // 要加上的秒数转换成毫秒数
        return new Date(time);
    }

    /**
     * 判断字符串是否为正整数
     * @param num
     * @return
     */
    public static boolean judgeNum(String num) {
        if (StringUtils.isBlank(num)) {
            return false;
        }
        // Matches only whole strings of digits that start with 1-9, so "10" passes while "0",
        // "010", "-5" and "1.5" fail. The pattern is compiled again on every call.
        String pattern = "[1-9]\\d*";//大于零的整数
        //创建 Pattern对象
        Pattern r = Pattern.compile(pattern);
        //现在创建 matcher对象
        Matcher m = r.matcher(num);
        return m.matches();

    }


}
