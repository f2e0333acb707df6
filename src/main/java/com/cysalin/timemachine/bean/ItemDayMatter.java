/*
 * Serializable holder for one row of an event list. It has plain fields with getters and setters
 * and no logic, so every value, including leftDay and weekDay, must be computed and filled in by
 * whatever builds the row.
 */
package com.cysalin.timemachine.bean;

import java.io.Serializable;

/**
 * One row of an event list, built from an Event.
 */
public class ItemDayMatter implements Serializable {

    private int id;
    /**
     * Days until the date; negative once it has passed.
     */
    private int leftDay;
    private String title;
    /**
     * Together with month and day this forms a date whose month is 1-based, so it must be lowered
     * by one before it goes into a Calendar, as EventRepository.stamp does.
     */
    private int year;
    /**
     * 1-based, as stored in Event.
     */
    private int month;
    private int day;
    /**
     * Not derived here; in Event the matching field is a Calendar day-of-week constant, e.g.
     * Calendar.SUNDAY (1).
     */
    private int weekDay;
    private long lastUpdateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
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

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
