/*
 * Formatting helpers for dates, durations and server date strings. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.norlemex.planter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    public static String formatData(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 时长（秒）转为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatTime(long seconds) {
        // For example, 3725 s gives hour 1, minute 2 and second 5, shown as 01:02:05, while 125 s
        // gives 02:05.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * 服务器日期（yyyy-MM-dd HH:mm:ss，或只有 yyyy-MM-dd）转为毫秒；无法解析时为0
     */
    public static long getDataTime(String date) {
        try {
            // A date-only string fails the full pattern and falls through to the short one, which
            // parses it as midnight in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
            } catch (ParseException e1) {
                LogUtils.e("日期格式错误：" + date);
                return 0;
            }
        }
    }
}
