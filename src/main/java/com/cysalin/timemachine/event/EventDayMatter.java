package com.cysalin.timemachine.event;

/**
 * EventBus message about an event or sort change, e.g. "EVENT_ADD_DAY_MATTER", with the sort id.
 */
public class EventDayMatter {

    private String event;
    private int sortId;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
