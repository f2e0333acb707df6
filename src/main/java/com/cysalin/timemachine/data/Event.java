/*
 * Persistent record of a dated event plus its nested Sort, both saved through LitePal's
 * DataSupport. The fields are plain bean state. EventRepository's add, insert and update paths
 * fill them and call stamp, which recomputes weekDay and lastUpdateTime from the date just before
 * saving. Events are grouped by sortId, and sort id 0 means all events. Serializable lets a whole
 * instance be put into a Bundle.
 */
package com.cysalin.timemachine.data;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A dated event, stored through DataSupport. A plain new Event() is also posted on EventBus when
 * a sort is created or updated.
 */
public class Event extends DataSupport implements Serializable {

    /**
     * Stored row id; EventRepository looks events up and deletes them by it through
     * DataSupport.find.
     */
    private int id;
    private String title;
    /**
     * year, month and day together are the stored date; EventRepository.getEventsByDate compares
     * all three for exact equality, so the repeat settings play no part in that lookup.
     */
    private int year;
    /**
     * 1-based, e.g. 3 is March.
     */
    private int month;
    private int day;
    /**
     * Calendar.SUNDAY..Calendar.SATURDAY of the date.
     */
    private int weekDay;
    /**
     * hour and minute are copied by setFields whatever allDay is, so an all-day event still
     * carries a time.
     */
    private int hour;
    private int minute;
    private boolean top;
    private boolean allDay;
    /**
     * Milliseconds of the last insert or update.
     */
    private long lastUpdateTime;
    /**
     * Id of the sort (time book) it belongs to.
     */
    private int sortId;
    /**
     * Stored separately from repeatType; setFields copies both exactly as passed, with no check
     * that they agree.
     */
    private boolean repeat;
    /**
     * 0 none, 1 weekly, 2 monthly, 3 yearly.
     */
    private int repeatType;
    /**
     * remindType and the two reminder values are only copied through by EventRepository.setFields;
     * nothing in the repository reads them.
     */
    private int remindType;
    private int reminder1;
    private int reminder2;
    /**
     * setFields never touches the end-date fields. addEvent therefore saves them as false and 0,
     * while updateEvent keeps whatever is already stored.
     */
    private boolean endDateEnabled;
    private int endYear;
    /**
     * 1-based, like month.
     */
    private int endMonth;
    private int endDay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Overwritten by stamp with System.currentTimeMillis(), so a value set here lasts only until
     * the next save through the repository.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getSortId() {
        return sortId;
    }

    /**
     * Not checked against the stored sorts. A sortId with no Sort row still saves; getSortName and
     * getSortIcon then return null for it.
     */
    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getRepeatType() {
        return repeatType;
    }

    /**
     * Expected to be 0 to 3 as listed on the field; there is no range check, so any other value is
     * stored unchanged.
     */
    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getReminder1() {
        return reminder1;
    }

    public void setReminder1(int reminder1) {
        this.reminder1 = reminder1;
    }

    public int getReminder2() {
        return reminder2;
    }

    public void setReminder2(int reminder2) {
        this.reminder2 = reminder2;
    }

    public boolean isEndDateEnabled() {
        return endDateEnabled;
    }

    public void setEndDateEnabled(boolean endDateEnabled) {
        this.endDateEnabled = endDateEnabled;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    /**
     * A sort (time book) that events belong to. Id 0 stands for all events and is never stored.
     */
    public static class Sort extends DataSupport implements Serializable {

        /**
         * saveDefaultSort assigns ids 1 to 3 before saving. updateSortOrder, renameSort,
         * getSortName and getSortIcon all find a sort by this id.
         */
        private int id;
        /**
         * findSortByName matches this with equals, so the match is exact and case-sensitive; a
         * sort whose name is null is skipped.
         */
        private String name;
        /**
         * Icon path in assets, e.g. "book_icon/icon_1.png".
         */
        private String imageRes;
        /**
         * Cover path in assets, e.g. "book_bg_icon/cover_1.png".
         */
        private String imageBackRes;
        /**
         * Set to true only by EventRepository.saveDefaultSort, for the sorts initDatabase creates.
         */
        private boolean defaultSort;
        /**
         * Position in the sort list; lower comes first.
         */
        private int order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageRes() {
            return imageRes;
        }

        public void setImageRes(String imageRes) {
            this.imageRes = imageRes;
        }

        public String getImageBackRes() {
            return imageBackRes;
        }

        public void setImageBackRes(String imageBackRes) {
            this.imageBackRes = imageBackRes;
        }

        public boolean isDefaultSort() {
            return defaultSort;
        }

        public void setDefaultSort(boolean defaultSort) {
            this.defaultSort = defaultSort;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
