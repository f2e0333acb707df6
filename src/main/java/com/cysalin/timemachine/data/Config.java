/*
 * LitePal-backed settings record. DataSupport gives it save(), and EventRepository.getConfig
 * returns the first stored row or saves a new one, so the field initialisers below are the values
 * a fresh install sees. Every boolean starts false, so backup, notifications and both reminders
 * stay off until a setter runs and the row is saved.
 */
package com.cysalin.timemachine.data;

import org.litepal.crud.DataSupport;

/**
 * App settings, stored as one row; read it with EventDataSource.getConfig() and save() it after a
 * change.
 */
public class Config extends DataSupport {

    private int id;
    private boolean autoBackup;
    private boolean notifyEnabled;
    private boolean currentDayRemind;
    /**
     * "HH:mm".
     */
    private String currentDayRemindTime = "09:00";
    private boolean beforeDayRemind;
    /**
     * "HH:mm".
     */
    private String beforeDayRemindTime = "20:00";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAutoBackup() {
        return autoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public boolean isCurrentDayRemind() {
        return currentDayRemind;
    }

    public void setCurrentDayRemind(boolean currentDayRemind) {
        this.currentDayRemind = currentDayRemind;
    }

    public String getCurrentDayRemindTime() {
        return currentDayRemindTime;
    }

    /**
     * Stores the value exactly as given with no format check, so callers must keep the "HH:mm"
     * form, e.g. "07:30".
     */
    public void setCurrentDayRemindTime(String currentDayRemindTime) {
        this.currentDayRemindTime = currentDayRemindTime;
    }

    public boolean isBeforeDayRemind() {
        return beforeDayRemind;
    }

    public void setBeforeDayRemind(boolean beforeDayRemind) {
        this.beforeDayRemind = beforeDayRemind;
    }

    public String getBeforeDayRemindTime() {
        return beforeDayRemindTime;
    }

    /**
     * The same rule applies as for the current-day time: there is no check here, so callers must
     * keep "HH:mm".
     */
    public void setBeforeDayRemindTime(String beforeDayRemindTime) {
        this.beforeDayRemindTime = beforeDayRemindTime;
    }
}
