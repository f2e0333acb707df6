/*
 * Implements the app's data source on LitePal. Each query reads fresh rows with
 * DataSupport.findAll or find, and filtering by date or sort is done in memory over all events
 * rather than in SQL. Each load method calls its get twin and passes the result to onSuccess; an
 * exception from a query reaches the caller instead. initDatabase must run before any query, and
 * App.onCreate does this through DataManagerProvider.
 */
package com.cysalin.timemachine.data;

import android.content.Context;

import com.cysalin.timemachine.bean.ItemSlidMenuSort;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * EventDataSource stored in SQLite through DataSupport. Callbacks run synchronously on the
 * caller's thread.
 */
public class EventRepository implements EventDataSource {

    @Override
    public void loadSlidMenuSorts(Context context, ResponseCallback<List<ItemSlidMenuSort>> callback) {
        callback.onSuccess(getSlidMenuSorts(context));
    }

    @Override
    public List<ItemSlidMenuSort> getSlidMenuSorts(Context context) {
        // Each count comes from getEventsBySort, which reads every event and filters in memory;
        // e.g. three sorts mean three full reads of the event table.
        List<ItemSlidMenuSort> items = new ArrayList<>();
        for (Event.Sort sort : getSorts()) {
            ItemSlidMenuSort item = new ItemSlidMenuSort();
            item.setId(sort.getId());
            item.setName(sort.getName());
            item.setCount(getEventsBySort(sort.getId()).size());
            items.add(item);
        }
        return items;
    }

    @Override
    public void loadSorts(Context context, ResponseCallback<List<Event.Sort>> callback) {
        callback.onSuccess(getSorts());
    }

    /**
     * Stored sorts ordered by order, then by id.
     */
    private List<Event.Sort> getSorts() {
        // The rows' database order is not relied on; the comparator below sets the order the
        // callers see.
        List<Event.Sort> sorts = DataSupport.findAll(Event.Sort.class);
        Collections.sort(sorts, new Comparator<Event.Sort>() {
            @Override
            public int compare(Event.Sort a, Event.Sort b) {
                // The branches compare values instead of subtracting them, which avoids the
                // overflow a subtraction could give for extreme values. Equal order values fall
                // back to id, so the list order is the same on every call.
                if (a.getOrder() != b.getOrder()) {
                    return a.getOrder() < b.getOrder() ? -1 : 1;
                }
                return Integer.compare(a.getId(), b.getId());
            }
        });
        return sorts;
    }

    @Override
    public void saveSort(Event.Sort sort) {
        // There is no duplicate-name check here; a caller that needs unique names can try
        // findSortByName first.
        sort.save();
    }

    /**
     * Null when no sort has this name.
     */
    @Override
    public Event.Sort findSortByName(String name) {
        for (Event.Sort sort : getSorts()) {
            // Sorts are scanned in getSorts order, so with duplicate names the earliest one wins.
            // A null name argument matches nothing, because equals(null) is false.
            if (sort.getName() != null && sort.getName().equals(name)) {
                return sort;
            }
        }
        return null;
    }

    @Override
    public void updateSortOrder(int sortId, int order) {
        // find gives null for an unknown id; nothing is then saved and no error is reported.
        // renameSort follows the same rule.
        Event.Sort sort = DataSupport.find(Event.Sort.class, sortId);
        if (sort != null) {
            sort.setOrder(order);
            sort.save();
        }
    }

    @Override
    public void renameSort(int sortId, String name) {
        Event.Sort sort = DataSupport.find(Event.Sort.class, sortId);
        if (sort != null) {
            sort.setName(name);
            sort.save();
        }
    }

    @Override
    public void insertEventRecord(Event event) {
        // stamp runs before save, so the stored weekday and update time match the date being
        // written.
        stamp(event);
        event.save();
    }

    @Override
    public void updateEventRecord(Event event) {
        // These are the same steps as insertEventRecord; whether save inserts a row or updates one
        // depends on the record, not on which of the two methods is called.
        stamp(event);
        event.save();
    }

    @Override
    public boolean isEventExists(int eventId) {
        return getEventById(eventId) != null;
    }

    @Override
    public void deleteEvent(int eventId) {
        // Unknown ids are ignored. Only the event row is removed; its Sort is left as it is.
        Event event = getEventById(eventId);
        if (event != null) {
            event.delete();
        }
    }

    @Override
    public Event getEventById(int eventId) {
        return DataSupport.find(Event.class, eventId);
    }

    @Override
    public List<Event> getAllEvents() {
        return DataSupport.findAll(Event.class);
    }

    @Override
    public void loadAllEvents(ResponseCallback<List<Event>> callback) {
        callback.onSuccess(getAllEvents());
    }

    /**
     * month is 1-based, as stored.
     */
    @Override
    public List<Event> getEventsByDate(int year, int month, int day) {
        List<Event> events = new ArrayList<>();
        // Repeating events match only their stored date: a yearly event saved as (1990, 3, 14)
        // matches (1990, 3, 14) but not (2024, 3, 14).
        for (Event event : getAllEvents()) {
            if (event.getYear() == year && event.getMonth() == month && event.getDay() == day) {
                events.add(event);
            }
        }
        return events;
    }

    @Override
    public void loadEventsByDate(int year, int month, int day, ResponseCallback<List<Event>> callback) {
        callback.onSuccess(getEventsByDate(year, month, day));
    }

    /**
     * Sort id 0 gives every event.
     */
    @Override
    public List<Event> getEventsBySort(int sortId) {
        // This returns early, so events whose sortId is 0, or points at no stored sort, are still
        // included in the list for 0.
        if (sortId == 0) {
            return getAllEvents();
        }
        List<Event> events = new ArrayList<>();
        for (Event event : getAllEvents()) {
            if (event.getSortId() == sortId) {
                events.add(event);
            }
        }
        return events;
    }

    @Override
    public void loadEventsBySort(int sortId, ResponseCallback<List<Event>> callback) {
        callback.onSuccess(getEventsBySort(sortId));
    }

    /**
     * Swaps the order values of the sorts at positions a and b of the loadSorts list.
     */
    @Override
    public void swapItems(int a, int b) {
        // The positions index the list from getSorts, which is the order loadSorts returns. An
        // index out of range throws before anything is saved. Example: orders 1, 2, 3 with a = 0
        // and b = 2 become 3, 2, 1. If both sorts share an order value, the swap changes nothing
        // and id decides their places.
        List<Event.Sort> sorts = getSorts();
        Event.Sort sortA = sorts.get(a);
        Event.Sort sortB = sorts.get(b);
        int order = sortA.getOrder();
        sortA.setOrder(sortB.getOrder());
        sortB.setOrder(order);
        sortA.save();
        sortB.save();
    }

    @Override
    public boolean addEvent(String title, int year, int month, int day, int hour, int minute,
                            boolean isAllDay, int sort, boolean repeat, int repeatType,
                            int remindType, int reminder1, int reminder2) {
        // Fields that setFields does not cover, such as top and the end-date fields, keep their
        // defaults of false and 0.
        Event event = new Event();
        setFields(event, title, year, month, day, hour, minute, isAllDay, sort, repeat, repeatType,
                remindType, reminder1, reminder2);
        // save returns false when LitePal does not store the row, and that becomes the method's
        // result.
        return event.save();
    }

    /**
     * False when no event has this id.
     */
    @Override
    public boolean updateEvent(int id, String title, int year, int month, int dayOfMonth,
                               int hour, int minute, boolean isAllDay, int sort, boolean repeat,
                               int repeatType, int remindType, int reminder1, int reminder2) {
        Event event = getEventById(id);
        if (event == null) {
            return false;
        }
        // Fields that setFields does not cover, such as top and the end-date fields, keep their
        // stored values.
        setFields(event, title, year, month, dayOfMonth, hour, minute, isAllDay, sort, repeat,
                repeatType, remindType, reminder1, reminder2);
        return event.save();
    }

    private void setFields(Event event, String title, int year, int month, int day, int hour,
                           int minute, boolean isAllDay, int sort, boolean repeat, int repeatType,
                           int remindType, int reminder1, int reminder2) {
        event.setTitle(title);
        event.setYear(year);
        event.setMonth(month);
        event.setDay(day);
        event.setHour(hour);
        event.setMinute(minute);
        event.setAllDay(isAllDay);
        event.setSortId(sort);
        event.setRepeat(repeat);
        event.setRepeatType(repeatType);
        event.setRemindType(remindType);
        event.setReminder1(reminder1);
        event.setReminder2(reminder2);
        // setFields always ends with stamp, so addEvent and updateEvent need no separate call to
        // it.
        stamp(event);
    }

    /**
     * Sets the weekday of the event's date and the update time to now.
     */
    private void stamp(Event event) {
        // Calendar.getInstance starts at the current time in the default time zone. set only
        // replaces the year, month and day, and the time fields it leaves do not affect the
        // weekday.
        Calendar calendar = Calendar.getInstance();
        // Event months are 1-based and Calendar months are 0-based, hence the - 1; e.g. month 3
        // becomes Calendar.MARCH (2). Calendar is lenient by default, so a day such as 31 February
        // rolls into March and gets that date's weekday.
        calendar.set(event.getYear(), event.getMonth() - 1, event.getDay());
        event.setWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
        event.setLastUpdateTime(System.currentTimeMillis());
    }

    @Override
    public String getSortName(int sortId) {
        // Sort 0 has no row, so it gives null here, as any unknown id does; getSortIcon follows
        // the same rule.
        Event.Sort sort = DataSupport.find(Event.Sort.class, sortId);
        return sort == null ? null : sort.getName();
    }

    @Override
    public String getSortIcon(int sortId) {
        Event.Sort sort = DataSupport.find(Event.Sort.class, sortId);
        return sort == null ? null : sort.getImageRes();
    }

    /**
     * The stored config; the first call stores one with the defaults.
     */
    @Override
    public Config getConfig() {
        // Only the first row is used; any further rows are ignored.
        List<Config> configs = DataSupport.findAll(Config.class);
        if (!configs.isEmpty()) {
            return configs.get(0);
        }
        // The new row is saved at once, so later calls find it and the setters below update that
        // row instead of creating new ones.
        Config config = new Config();
        config.save();
        return config;
    }

    @Override
    public void setAutoBackup(boolean isAutoBackup) {
        // Goes through getConfig, so calling this first on a fresh install creates the row with
        // its defaults and then changes one flag. setNotifyEnabled works the same way.
        Config config = getConfig();
        config.setAutoBackup(isAutoBackup);
        config.save();
    }

    @Override
    public void setNotifyEnabled(boolean isNotifyEnabled) {
        Config config = getConfig();
        config.setNotifyEnabled(isNotifyEnabled);
        config.save();
    }

    @Override
    public void clearAll() {
        // Config rows are not deleted, so the settings survive. Because initDatabase re-adds the
        // defaults only when no sort exists, the three default sorts return on the next start.
        DataSupport.deleteAll(Event.class);
        DataSupport.deleteAll(Event.Sort.class);
    }

    /**
     * Opens the database and, when no sort is stored, stores the three default sorts.
     */
    @Override
    public void initDatabase(Context c) {
        // LitePal must be initialised before any DataSupport call, so this comes before the sort
        // check.
        LitePal.initialize(c);
        // This checks for any stored sort, not for the three defaults, so once any sort exists
        // nothing is added.
        if (DataSupport.findAll(Event.Sort.class).isEmpty()) {
            // Ids 1 to 3 fix both the asset file names and the list order of the defaults.
            saveDefaultSort(1, "生活");
            saveDefaultSort(2, "工作");
            saveDefaultSort(3, "纪念日");
        }
    }

    /**
     * Icon, cover and order all follow the id, e.g. id 2 gets icon_2.png and cover_2.png.
     */
    private void saveDefaultSort(int id, String name) {
        Event.Sort sort = new Event.Sort();
        sort.setId(id);
        sort.setName(name);
        sort.setImageRes("book_icon/icon_" + id + ".png");
        sort.setImageBackRes("book_bg_icon/cover_" + id + ".png");
        // No other method here sets this flag.
        sort.setDefaultSort(true);
        sort.setOrder(id);
        sort.save();
    }
}
