/*
 * Formats dates and counts calendar days from today to a given date, working from year and
 * day-of-year numbers rather than milliseconds, so the time of day never changes the count.
 */
package com.cysalin.timemachine.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    /**
     * 格式化日期，年-月-日
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 两时间差
     *
     * @param date --选中的日期
     */
    public static long daysBetween(Date date) {
        // A positive result means date is after today, a negative one before, and zero the same
        // day.
        Date curTime = new Date();
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curTime);
        Calendar becal = Calendar.getInstance();
        becal.setTime(date);
        int curDay = curCal.get(Calendar.DAY_OF_YEAR);
        int beDay = becal.get(Calendar.DAY_OF_YEAR);
        int curYear = curCal.get(Calendar.YEAR);
        int beYear = becal.get(Calendar.YEAR);
        int count = 0;
        if (curYear != beYear) {
            // The whole years between the two are counted, and subtracted when date lies in an
            // earlier year.
            int sign = curYear < beYear ? 1 : -1;
            // For today on day 360 of a 365-day year and date on day 5 of the next year, count is
            // 365 and the result is 365 + 5 - 360 = 10; swapped, it is -365 + 360 - 5 = -10.
            for (int year = Math.min(curYear, beYear); year < Math.max(curYear, beYear); year++) {
                // 判断平闰年
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    count += 366;
                } else {
                    count += 365;
                }
            }
            return sign * count + (beDay - curDay);
        }
        return beDay - curDay;
    }
}
