/*
 * Formats durations and Unix-second timestamps, and compares a current time, given as a
 * yyyyMMddHHmmss string, with schedule times read from static HbSchedule fields. The two evaluate
 * methods turn a schedule timestamp into that same 14-digit form and parse both strings with
 * SimpleDateFormat. They store the outcome in static fields of HbRound, ShareRound and AppConfig,
 * so callers read those fields after the call. All parsing and formatting use the device's default
 * time zone, so timeNow must be given in that zone.
 */
package com.seltanix.hbhunter.util;

import com.seltanix.hbhunter.model.HbSchedule;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static TimeUtils instance = null;

    /**
     * Example: 3725 seconds gives 62 minutes, so the hour branch runs with hours 1, minutes 2 and
     * seconds 5, giving 01:02:05; 75 seconds gives 01:15. At 100 hours or more the result is
     * capped at 99:59:59, and zero or negative input gives 00:00.
     */
    public static String formatDuration(long seconds) {

        String duration;

        if (seconds <= 0) {
            duration = "00:00";

        }else {

            long minutes = seconds / 60;
            if (minutes < 60) {
                long second = seconds % 60;
                duration = padTwoDigits(minutes)+":";
                duration += padTwoDigits(second);


            }else {
                long hours = minutes / 60;
                if (hours > 99) {
                    duration = "99:59:59";
                } else {
                    minutes = minutes % 60;
                    long second = seconds - hours * 3600 - minutes * 60;
                    duration = padTwoDigits(hours)+":";
                    duration += padTwoDigits(minutes)+":";
                    duration += padTwoDigits(second);
                }
            }
        }

        return duration;

    }

    /**
     * Only 0 to 9 get a leading zero; other values, negatives included, are returned as they are.
     */
    private static String padTwoDigits(long number) {

        return (number >= 0 && number < 10) ? "0" + Long.toString(number) : "" + number;

    }


    /**
     * The result is positive when timeEnd is later, and the millisecond difference is cut to whole
     * seconds toward zero. Example: times ending in 120000 and 120130 on the same day give 90.
     */
    public static long secondsBetween(String timeNow, String timeEnd) throws ParseException {

        long timeSecond = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        Date date2 = new Date();

        date = formatter.parse(timeNow);
        date2 = formatter.parse(timeEnd);

        long between = (date2.getTime() - date.getTime()) / 1000;
        timeSecond = between;
        return timeSecond;

    }


    /**
     * timestamp is in Unix seconds and is multiplied by 1000 for Date. Non-numeric or null input
     * returns "" instead of throwing, but an invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    public static String formatTimestamp(String timestamp, String format) {

        Long lTimeStamp = 0L;
        String strDate = "";

        try {

            lTimeStamp = Long.parseLong(timestamp);
            lTimeStamp = lTimeStamp * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            strDate = sdf.format(new Date(lTimeStamp));

        } catch (NumberFormatException e) {

        }

        return strDate;
    }

    /**
     * The day name follows the default locale; an unparsable dateStr leaves d null, and the format
     * call then throws.
     */
    public static String getWeekdayName(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(dateStr);

        } catch (ParseException e) {

        }
        String week_day = new SimpleDateFormat("EEEE").format(d);

        return week_day;
    }

    /**
     * Date.getDay numbers the days from Sunday 0 to Saturday 6 in the default time zone, and the
     * switch maps each to a Chinese weekday name; non-numeric input throws NumberFormatException.
     */
    public static String getChineseWeekday(String timestamp){

        long longDay = Long.parseLong(timestamp);
        long longSecond = 1000;
        longDay = longDay * longSecond;

        Date date = new Date(longDay);
        int day = date.getDay();
        String strDay = "";

        switch (day) {

            case 1:
                strDay = "星期一";
                break;
            case 2:
                strDay = "星期二";
                break;
            case 3:
                strDay = "星期三";
                break;
            case 4:
                strDay = "星期四";
                break;
            case 5:
                strDay = "星期五";
                break;

            case 6:
                strDay = "星期六";
                break;
            case 0:
                strDay = "星期日";
                break;

        }

        return strDay;

    }

    /**
     * HbSchedule.hongbaoTime is read as the round's start in Unix seconds and HbSchedule.blackoutMinutes as its
     * length in minutes. The config parameter is never read, and results go to static fields while
     * the returned HbRound stays unfilled.
     */
    public static HbRound evaluateCurrentPeriod(HbSchedule config, String timeNow) throws ParseException {


        HbRound entry = new HbRound();


        String time = "";
        Date date;
        Date date2;


        // If hongbaoTime is not numeric, time is empty, and parsing it below throws
        // ParseException.
        time = TimeUtils.formatTimestamp(HbSchedule.hongbaoTime, "yyyyMMddHHmmss");

        try {
            Double.valueOf(HbSchedule.blackoutMinutes).doubleValue();

        } catch (NullPointerException e) {
        }


        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        date2 = formatter.parse(timeNow);

        date = new SimpleDateFormat("yyyyMMddHHmmss").parse(time);

        // the round lasts HbSchedule.blackoutMinutes minutes from its start time
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        // Example: blackoutMinutes "30" adds 1800 seconds, and "1.5" adds 90.
        cl.add(Calendar.SECOND, (int) (60.0 * Double.valueOf(HbSchedule.blackoutMinutes)));
        Date date3 = cl.getTime();

        long timeBegin = date.getTime();
        long timeNext = date3.getTime();
        long timeNow2 = date2.getTime();

        // There are three cases: before the start, the countdown and start hour are stored; from
        // the start up to but not including the end, the round is open; from the end onward, it is
        // closed and marked as ended.
        if (timeNow2 < timeBegin) {

            if (timeNow != null && time != null) {
                // Equal yyyyMMdd prefixes mean the start falls on the same calendar day as
                // timeNow.
                if (timeNow.substring(0, 8).equals(time.substring(0, 8))) {

                    AppConfig.isNextRoundTomorrow = false;

                }else {
                    AppConfig.isNextRoundTomorrow = true;

                }
            }

            HbRound.isOpen = false;
            HbRound.secondsToStart = secondsBetween(timeNow, time);
            // Characters 8 and 9 of the 14-digit form hold the hour, so a time ending in 143000
            // gives 14.
            HbRound.startHour = Integer.parseInt(time.substring(8, 10));

        }else if (timeNow2 >= timeBegin && timeNow2 < timeNext) {

            HbRound.isOpen = true;
        }else {
            HbRound.isOpen = false;
            AppConfig.isRoundEnded = true;
        }

        return entry;

    }


    /**
     * HbSchedule.shareTime is read as the start time. Before it, the round is closed with the
     * seconds remaining stored; at or after it, the round is open and 0 is stored.
     */
    public static ShareRound evaluateNextPeriod(HbSchedule config, String timeNow) throws ParseException {


        ShareRound entry = new ShareRound();


        String time = "";
        Date date;
        Date date2;


        time = TimeUtils.formatTimestamp(HbSchedule.shareTime, "yyyyMMddHHmmss");

        date = new SimpleDateFormat("yyyyMMddHHmmss").parse(time);
        date2 = new SimpleDateFormat("yyyyMMddHHmmss").parse(timeNow);

        // compareTo is negative only when timeNow is strictly earlier, so an equal time counts as
        // open.
        int result = date2.compareTo(date);

        if (result < 0) {


            ShareRound.isOpen = false;

            ShareRound.secondsToOpen = secondsBetween(timeNow, time);

        }else {

            ShareRound.isOpen = true;


            ShareRound.secondsToOpen = 0;


        }

        return entry;

    }

    /**
     * From one hour up the result shows hours and minutes and drops the seconds; below an hour it
     * shows minutes and seconds. Each number is wrapped in a red font tag without zero padding.
     * Example: 3725 gives 1时2分, and 125 gives 2分5秒.
     */
    public static String formatCountdownHtml(String formatStr, long second) {
        int hour = 0;
        int minute = 0;
        int sec = 0;
        hour = (int) (second / 3600);
        minute = (int) ((second - hour * 3600) / 60);
        sec = (int) ((second - hour * 3600) % 60);

        String s;

        if (hour >= 1) {
            s = formatStr + "<font color=red>" + hour + "</font>" + "时"
                    + "<font color=red>" + minute + "</font>" + "分";
        } else {
              s = formatStr + "<font color=red>" + minute + "</font>" + "分"
                      + "<font color=red>" + sec + "</font>" + "秒";


        }

        return s;
    }

    /**
     * Adds second, which may be negative, to a 14-digit time, and Calendar carries any overflow
     * into the day, month and year.
     */
    public static String addSecondsToTime(String time, int second) throws
            ParseException {
        Date parsedDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(time);
        Calendar cl = Calendar.getInstance();
        cl.setTime(parsedDate);
        cl.add(Calendar.SECOND, second);
        String futureTimeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(cl.getTime());
        return futureTimeStr;
    }

}
