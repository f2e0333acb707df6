/*
 * Orders Event objects by ascending year for raw-typed sorting; events of the same year compare
 * equal, so a stable sort keeps their existing order.
 */
package com.cysalin.timemachine.support;

import com.cysalin.timemachine.data.Event;

import java.util.Comparator;

public class EventYearComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Any argument that is not an Event throws ClassCastException here.
        Event event1 = (Event) lhs;
        Event event2 = (Event) rhs;

        int year1 = event1.getYear();
        int year2 = event2.getYear();
        if (year1 > year2) {
            return 1;
        } else if (year1 == year2) {
            return 0;
        } else {
            return -1;
        }
    }
}
