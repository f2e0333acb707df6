/*
 * Checks that events, time books and config settings come back unchanged from a data source that
 * reopens the database. Writes go through the shared data source from DataManagerProvider. reopen
 * builds a fresh EventRepository and runs initDatabase, so reads through it must come from
 * storage. result turns callback-style loads into a return value by collecting onSuccess calls and
 * requiring exactly one, while onError fails the test. assertSameFields compares Event's own
 * instance fields by reflection, so a newly added field is compared too.
 */
package com.cysalin.timemachine.data;

import android.content.Context;

import com.cysalin.timemachine.bean.ItemSlidMenuSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Events, time books and settings are stored in the database the app opens at start
 * (App.onCreate runs initDatabase), so a new data source reopening it finds them as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRepositoryTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final EventDataSource data = DataManagerProvider.getInstance();

    /**
     * A new data source that reopens the app's database, as on the next start of the app.
     */
    private EventDataSource reopen() {
        EventDataSource source = new EventRepository();
        source.initDatabase(app);
        return source;
    }

    /**
     * This works only for loads that call back before returning; a load that answers later leaves
     * the list empty and fails the size check.
     */
    private static <T> T result(java.util.function.Consumer<ResponseCallback<T>> load) {
        List<T> results = new ArrayList<>();
        load.accept(new ResponseCallback<T>() {
            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onSuccess(T result) {
                results.add(result);
            }
        });
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static Event event(String title, int year, int month, int day, int sortId) {
        Event event = new Event();
        event.setTitle(title);
        event.setYear(year);
        event.setMonth(month);
        event.setDay(day);
        event.setSortId(sortId);
        return event;
    }

    private static void assertSameFields(Event expected, Event actual) throws IllegalAccessException {
        // getDeclaredFields leaves out inherited fields, so only the fields Event declares are
        // compared, and static fields are skipped.
        for (Field field : Event.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                // The field name is the assertion message, so a failure names the field that
                // differed.
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }

    @Test
    public void firstRunStoresTheThreeDefaultBooksOnce() {
        // Reopening runs initDatabase again, and finding exactly three books shows the defaults
        // are not inserted a second time.
        EventDataSource source = reopen();
        List<Event.Sort> sorts = result(callback -> source.loadSorts(app, callback));
        assertEquals(3, sorts.size());
        String[] names = {"生活", "工作", "纪念日"};
        for (int i = 0; i < 3; i++) {
            Event.Sort sort = sorts.get(i);
            // Default books have ids 1 to 3 in order, and their paths follow the id: for example,
            // id 2 gives book_icon/icon_2.png and book_bg_icon/cover_2.png.
            assertEquals(i + 1, sort.getId());
            assertEquals(names[i], sort.getName());
            assertEquals("book_icon/icon_" + (i + 1) + ".png", sort.getImageRes());
            assertEquals("book_bg_icon/cover_" + (i + 1) + ".png", sort.getImageBackRes());
            assertTrue(sort.isDefaultSort());
        }
        assertEquals("工作", data.getSortName(2));
        assertNull(data.getSortName(0));
    }

    @Test
    public void eventInsertedUpdatedAndDeletedIsFoundAsItWasByANewDataSource() throws Exception {
        // The apostrophe and double quotes check that quoting in storage keeps the title intact.
        Event event = event("妈妈's \"生日\"", 2030, 3, 5, 3);
        event.setHour(8);
        event.setMinute(30);
        event.setTop(true);
        event.setRepeat(true);
        event.setRepeatType(3);
        event.setRemindType(1);
        event.setReminder1(2);
        event.setEndDateEnabled(true);
        event.setEndYear(2031);
        event.setEndMonth(12);
        event.setEndDay(31);
        data.insertEventRecord(event);
        assertTrue(event.getId() > 0);
        // The weekday is derived from year, month and day at insert: 5 March 2030 gives Tuesday.
        assertEquals(Calendar.TUESDAY, event.getWeekDay());
        assertTrue(event.getLastUpdateTime() > 0);
        assertSameFields(event, reopen().getEventById(event.getId()));

        Event stored = data.getEventById(event.getId());
        stored.setTitle("旅行");
        stored.setDay(9);
        stored.setTop(false);
        stored.setSortId(1);
        data.updateEventRecord(stored);
        // The update recomputes the weekday from the new day: 9 March 2030 gives Saturday.
        assertEquals(Calendar.SATURDAY, stored.getWeekDay());
        EventDataSource next = reopen();
        assertSameFields(stored, next.getEventById(event.getId()));
        // Still one event, so the update replaced the row instead of adding a new one.
        assertEquals(1, next.getAllEvents().size());

        data.deleteEvent(event.getId());
        next = reopen();
        assertFalse(next.isEventExists(event.getId()));
        assertNull(next.getEventById(event.getId()));
        assertTrue(next.getAllEvents().isEmpty());
    }

    @Test
    public void eventsBySortWithZeroForAllByDateAndCountedPerBook() {
        data.insertEventRecord(event("a", 2030, 3, 5, 1));
        data.insertEventRecord(event("b", 2030, 3, 5, 2));
        data.insertEventRecord(event("c", 2030, 5, 3, 2));
        EventDataSource source = reopen();

        // Sort id 0 means every book.
        List<Event> all = result(callback -> source.loadEventsBySort(0, callback));
        assertEquals(3, all.size());
        List<Event> work = result(callback -> source.loadEventsBySort(2, callback));
        assertEquals(2, work.size());
        assertEquals("b", work.get(0).getTitle());
        assertEquals("c", work.get(1).getTitle());
        assertTrue(source.getEventsBySort(3).isEmpty());

        // The date lookup matches year, month and day exactly, so c (3 May) is left out while a
        // and b (5 March) come back in insertion order.
        List<Event> day = result(callback -> source.loadEventsByDate(2030, 3, 5, callback));
        assertEquals(2, day.size());
        assertEquals("a", day.get(0).getTitle());
        assertEquals("b", day.get(1).getTitle());

        List<ItemSlidMenuSort> counts = result(callback -> source.loadSlidMenuSorts(app, callback));
        assertEquals(3, counts.size());
        // Per-book counts: book 1 has a, book 2 has b and c, and book 3 still appears, with 0.
        int[] expected = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, counts.get(i).getId());
            assertEquals(expected[i], counts.get(i).getCount());
        }
    }

    @Test
    public void configChangesAreKept() {
        Config config = data.getConfig();
        // Defaults on a fresh database: notifications are off and the reminder times are 09:00 and
        // 20:00.
        assertFalse(config.isNotifyEnabled());
        assertEquals("09:00", config.getCurrentDayRemindTime());
        assertEquals("20:00", config.getBeforeDayRemindTime());

        config.setCurrentDayRemind(true);
        config.setCurrentDayRemindTime("07:45");
        config.save();
        data.setNotifyEnabled(true);

        // The config saves itself with save, and the notify flag goes through the data source; the
        // reopened copy shows both changes and the unchanged before-day time.
        Config kept = reopen().getConfig();
        assertTrue(kept.isNotifyEnabled());
        assertTrue(kept.isCurrentDayRemind());
        assertEquals("07:45", kept.getCurrentDayRemindTime());
        assertEquals("20:00", kept.getBeforeDayRemindTime());
    }
}
