/*
 * Formats a millisecond epoch time as text with a given pattern. Each call creates a new formatter
 * that uses the default locale and time zone.
 */
package com.example.vehicleapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 毫秒时间转为指定格式的字符串，如"yyyy-MM-dd HH:mm:ss"
     */
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
