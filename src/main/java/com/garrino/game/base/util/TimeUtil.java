/*
 * Reads the device's current local time for the play-time rules: a formatted timestamp, the
 * weekday's Chinese name, and whether the hour lies inside the allowed window.
 */
package com.garrino.game.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Calendar now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    public static String getNow() {
        // Minutes only, in the default time zone; the CHINA locale sets the formatting symbols,
        // not the zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now().getTime());
    }

    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEK from Sunday;
        // Thursday, value 5, gives index 4.
        return WEEK[now().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Minors may play from 08:00 until 22:00. */
    public static boolean isValidPlayTime() {
        int hour = now().get(Calendar.HOUR_OF_DAY);
        // The upper bound is exclusive: 21:59 passes, 22:00 fails, and 07:59 fails.
        return hour >= 8 && hour < 22;
    }
}
