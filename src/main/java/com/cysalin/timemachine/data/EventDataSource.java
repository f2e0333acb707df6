/*
 * Declares the data operations for events and their sorts: loading sorts for the slide menu,
 * saving, finding, reordering and renaming sorts, adding, updating, deleting and querying events
 * by id, date or sort, and reading or changing config flags. Several list reads have two forms: a
 * deprecated call that returns the list directly, and a load method that reports through
 * ResponseCallback's onSuccess or onError.
 */
package com.cysalin.timemachine.data;

import android.content.Context;

import com.cysalin.timemachine.bean.ItemSlidMenuSort;

import java.util.List;

/**
 * Source of events, sorts and configuration.
 */
public interface EventDataSource {

    /**
     * load the sorts shown in the slide menu
     *
     * @param context     context
     * @param callback    receives the loaded sorts
     */
    void loadSlidMenuSorts(Context context, ResponseCallback<List<ItemSlidMenuSort>> callback);

    /**
     * Deprecated direct-return twin of loadSlidMenuSorts.
     */
    @Deprecated
    List<ItemSlidMenuSort> getSlidMenuSorts(Context context);

    /**
     * All sorts can only be loaded through a callback; there is no direct-return form.
     */
    void loadSorts(Context context, ResponseCallback<List<Event.Sort>> callback);


    /**
     * save a sort
     *
     * @param sort sort to save
     */
    void saveSort(Event.Sort sort);

    Event.Sort findSortByName(String name);

    void updateSortOrder(int sortId, int order);

    void renameSort(int sortId, String name);

    void insertEventRecord(Event event);

    void updateEventRecord(Event event);

    boolean isEventExists(int eventId);

    void deleteEvent(int eventId);

    Event getEventById(int eventId);

    /**
     * Deprecated direct-return twin of loadAllEvents.
     */
    @Deprecated
    List<Event> getAllEvents();

    void loadAllEvents(ResponseCallback<List<Event>> callback);

    /**
     * Deprecated direct-return twin of loadEventsByDate.
     */
    @Deprecated
    List<Event> getEventsByDate(int year, int month, int day);

    void loadEventsByDate(int year, int month, int day, ResponseCallback<List<Event>> callback);

    /**
     * Deprecated direct-return twin of loadEventsBySort.
     */
    @Deprecated
    List<Event> getEventsBySort(int sortId);

    void loadEventsBySort(int sortId, ResponseCallback<List<Event>> callback);

    /**
     * move position
     *
     * @param a
     * @param b
     */
    void swapItems(int a, int b);

    /**
     * Deprecated way to add an event from separate fields rather than an Event object; it returns
     * a boolean.
     */
    @Deprecated
    boolean addEvent(String title,
                     int year, int month, int day, int hour, int minute,
                     boolean isAllDay, int sort, boolean repeat,
                     int repeatType, int remindType, int reminder1, int reminder2);

    /**
     * Takes the same fields as addEvent, in the same order, with the event id added in front.
     */
    @Deprecated
    boolean updateEvent(
            int id, String title,
            int year, int month, int dayOfMonth,
            int hour, int minute, boolean isAllDay,
            int sort, boolean repeat, int repeatType,
            int remindType, int reminder1, int reminder2);

    /**
     * Look up a sort's name by its id.
     */
    String getSortName(int sortId);

    /**
     * Look up a sort's icon string by its id.
     */
    String getSortIcon(int sortId);

    Config getConfig();

    /**
     * Each of these setters changes a single setting, and getConfig returns a Config.
     */
    void setAutoBackup(boolean isAutoBackup);

    void setNotifyEnabled(boolean isNotifyEnabled);

    void clearAll();

    /**
     * One of the few methods here that take a Context.
     */
    void initDatabase(Context c);
}
