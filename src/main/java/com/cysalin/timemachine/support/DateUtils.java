/*
 * Turns year, month and day numbers into display strings, optionally shifted by some days or
 * followed by a localized weekday name, and counts days from now to a date. Month numbering
 * differs by method: formatDateAfter and formatDateBefore take months from 1 and subtract one,
 * while daysUntil and formatDateWithWeekAndText pass the month to Calendar.set unchanged, where it
 * counts from zero. Format patterns and weekday names come from string resources, so the output
 * follows the app's resources.
 */
package com.cysalin.timemachine.support;

import android.content.Context;

import com.cysalin.timemachine.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private DateUtils() {
    }

    public static String formatDateAfter(Context context, int year, int month, int day, int days) {
        // A null context gives an empty string, since the format pattern comes from resources.
        if (context == null) {
            return "";
        }
        Calendar todayCalendar = Calendar.getInstance();
        // Calendar months count from zero, so month 1 becomes January; hour, minute and second
        // keep the current time.
        todayCalendar.set(year, month - 1, day);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(todayCalendar.getTimeInMillis());
        // add rolls over month and year ends: month 1, day 31 with days 1 gives February 1 of the
        // same year.
        c.add(Calendar.DATE, days);
        String format = context.getResources().getString(R.string.date_fromat_yyyy_mm_dd_common);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateText = simpleDateFormat.format(new Date(c.getTimeInMillis()));
        return dateText;
    }

    public static String formatDateBefore(Context context, int year, int month, int day, int days) {
        if (context == null) {
            return "";
        }
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(year, month - 1, day);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(todayCalendar.getTimeInMillis());
        // Same as formatDateAfter but moving back: month 3, day 1 with days 1 gives the last day
        // of February, 28 or 29 depending on the year.
        c.add(Calendar.DATE, -days);
        String format = context.getResources().getString(R.string.date_fromat_yyyy_mm_dd_common);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateText = simpleDateFormat.format(new Date(c.getTimeInMillis()));
        return dateText;
    }

    /**
     * 距现在多少天
     */
    public static int daysUntil(int year, int month, int day) {
        // Get ms between then and now
        long untilTime = 0;
        Calendar cal = Calendar.getInstance();
        // untilTime ends as target minus now; the clone keeps now's time of day, so the difference
        // is whole days except across a daylight-saving change.
        untilTime -= cal.getTimeInMillis();
        // Calculate difference in days
        Calendar c = (Calendar) cal.clone();
        // month goes to Calendar.set as given, so it is read as zero-based.
        c.set(year, month, day);
        untilTime += c.getTimeInMillis();
        // ceil turns a partial day into a full one: one day ahead is 86400000 ms and gives 1,
        // today gives 0, past dates are negative.
        int remainingDays = (int) Math.ceil(untilTime / (1000D * 60D * 60D * 24D));
        return remainingDays;
    }

    public static String formatDateWithWeekday(Context context, int year, int month, int day, int weekDay) {
        String weekdayStr = "";
        // weekDay must be a Calendar constant, Sunday 1 through Saturday 7; any other value leaves
        // the name empty.
        switch (weekDay) {
            case Calendar.SUNDAY:
                weekdayStr = context.getResources().getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                weekdayStr = context.getResources().getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                weekdayStr = context.getResources().getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekdayStr = context.getResources().getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                weekdayStr = context.getResources().getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                weekdayStr = context.getResources().getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                weekdayStr = context.getResources().getString(R.string.saturday);
                break;
        }
        // Numbers are printed as given, without padding: month 3, day 5 and Monday give the year,
        // then -3-5, a space and the Monday name.
        return year + "-" + month + "-" + day + " " + weekdayStr;
    }

    /***
     * 格式化日期为文本显示
     */
    public static String formatDateWithWeekAndText(Context context, int year, int month, int day, int weekDay) {
        if (context == null) {
            return "";
        }
        Calendar todayCalendar = Calendar.getInstance();
        // month is passed unchanged, so here it counts from zero.
        todayCalendar.set(year, month, day);
        String weekdayStr = "";
        // The weekday comes from the caller and is not derived from the date.
        switch (weekDay) {
            case Calendar.SUNDAY:
                weekdayStr = context.getResources().getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                weekdayStr = context.getResources().getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                weekdayStr = context.getResources().getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekdayStr = context.getResources().getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                weekdayStr = context.getResources().getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                weekdayStr = context.getResources().getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                weekdayStr = context.getResources().getString(R.string.saturday);
                break;
        }
        String format = context.getResources().getString(R.string.date_fromat_yyyy_mm_dd_common);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateText = simpleDateFormat.format(new Date(todayCalendar.getTimeInMillis()));
        // Four spaces separate the formatted date from the weekday name.
        dateText += "    " + weekdayStr;
        return dateText;
    }


}
