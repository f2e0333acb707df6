/*
 * Robolectric tests that work the event screens as a user would, checking stored Event records in
 * the shared data source, EventDayMatter posts on the default EventBus, and whether screens
 * finish. Each screen is opened through the intent that its own start method or a tap produced.
 * Before each test a Posted subscriber is registered, and after it the subscriber is unregistered
 * and every controller built by open is destroyed. Events are stored with dates counted from
 * today, so expected day counts do not depend on the run date. The detail helper builds the id
 * list that the detail screen pages through.
 */
package com.cysalin.timemachine.ui;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.Views;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.support.DateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding and editing an event, modifying it, its detail and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    /** Keeps every EventDayMatter posted while a test runs. */
    public static class Posted {
        /**
         * assertPosted requires exactly one entry and reads index 0, so a test that causes two
         * posts must clear this list between them, as the modify test does.
         */
        final List<EventDayMatter> events = new ArrayList<>();

        /**
         * EventBus finds this public annotated method when the object is registered and routes
         * every posted EventDayMatter to it by its parameter type.
         */
        @Subscribe
        public void on(EventDayMatter event) {
            events.add(event);
        }
    }

    /**
     * JUnit 4 builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final Posted posted = new Posted();
    /**
     * open adds each controller here so that close can destroy the screens after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void listen() {
        // Registration comes before any screen opens, so posts made while a screen is set up are
        // caught as well.
        EventBus.getDefault().register(posted);
    }

    @After
    public void close() {
        // The default EventBus is process-wide, so a subscriber left registered would carry into
        // the next test and collect its posts.
        EventBus.getDefault().unregister(posted);
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static EventDataSource data() {
        return DataManagerProvider.getInstance();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A start method that aims at the wrong screen fails here, instead of a screen being built
        // from a mismatched intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() moves the activity through create, start and resume and makes it visible, so
        // views and click listeners are ready for taps.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen that starts the next one, as the events tab's activity does. */
    private static Activity host() {
        // The plain Activity has no layout; it only serves as the context whose shadow records the
        // intent that a start method fires.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only the id of each item is set, in the order given, and position picks the shown item; for
     * example, detail(2, future, today, past) opens on the past event.
     */
    private DayMatterDetailActivity detail(int position, Event... events) {
        ArrayList<ItemDayMatter> list = new ArrayList<>();
        for (Event event : events) {
            ItemDayMatter item = new ItemDayMatter();
            item.setId(event.getId());
            list.add(item);
        }
        Activity host = host();
        DayMatterDetailActivity.start(host, list, position);
        return open(DayMatterDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Adding the offset to today lets Calendar roll the month and year as needed; MONTH is
     * zero-based, so the +1 stores months as 1 to 12.
     */
    private static Event store(String title, int daysFromToday, int sortId) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        Event event = new Event();
        event.setTitle(title);
        event.setYear(day.get(Calendar.YEAR));
        event.setMonth(day.get(Calendar.MONTH) + 1);
        event.setDay(day.get(Calendar.DAY_OF_MONTH));
        event.setSortId(sortId);
        data().insertEventRecord(event);
        return event;
    }

    /**
     * EditText extends TextView, so this also reads form fields; any other view type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String date(Event event) {
        // Locale.US keeps the digits ASCII whatever the default locale is; year 2030, month 1 and
        // day 5 give "2030-01-05", the form the date selector shows.
        return String.format(Locale.US, "%d-%02d-%02d", event.getYear(), event.getMonth(), event.getDay());
    }

    private void assertPosted(String name, int sortId) {
        assertEquals(1, posted.events.size());
        assertEquals(name, posted.events.get(0).getEvent());
        assertEquals(sortId, posted.events.get(0).getSortId());
    }

    @Test
    public void addStoresTheFormAndAnnouncesItWithItsBook() {
        EditDayMatterActivity.start(app(), false, -1);
        EditDayMatterActivity add = open(EditDayMatterActivity.class, shadowOf(app()).getNextStartedActivity());
        assertEquals("新增事件", text(add, R.id.book_name));
        assertEquals(View.VISIBLE, add.findViewById(R.id.id_add_day_matter_btn_save).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.id_add_day_matter_delete_update_container).getVisibility());
        assertEquals("生活", text(add, R.id.id_input_tv_sort_selector));

        ((EditText) add.findViewById(R.id.id_input_et_title)).setText("考试");
        Views.tap(add.findViewById(R.id.id_input_tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2030, 0, 5) is the fifth day of the first month,
        // shown as "2030-01-05".
        picker.updateDate(2030, 0, 5);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2030-01-05", text(add, R.id.id_input_tv_date_selector));
        Views.tap(add.findViewById(R.id.id_input_tv_is_top));
        Views.tap(add.findViewById(R.id.id_input_tv_is_end_date));
        assertEquals(View.VISIBLE, add.findViewById(R.id.id_input_rl_end_date_container).getVisibility());

        // The book dialog's add opens AddTypeActivity; a picked book is shown and kept.
        Views.tap(add.findViewById(R.id.id_input_tv_sort));
        Dialog books = ShadowDialog.getLatestDialog();
        Views.tap(books.findViewById(R.id.select_sort_tv_add_sort));
        assertFalse(books.isShowing());
        // The add entry closes the dialog and starts AddTypeActivity from the add screen; only the
        // intent is checked, and that screen is not opened.
        assertEquals(AddTypeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Views.tap(add.findViewById(R.id.id_input_tv_sort));
        books = ShadowDialog.getLatestDialog();
        RecyclerView rows = books.findViewById(R.id.select_sort_rv);
        // findText finds the label view inside the list, and findContainingItemView walks up to
        // its row, whose click makes the pick.
        Views.tap(rows.findContainingItemView(Views.findText(rows, "工作")));
        assertFalse(books.isShowing());
        assertEquals("工作", text(add, R.id.id_input_tv_sort_selector));

        Views.tap(add.findViewById(R.id.id_add_day_matter_btn_save));
        List<Event> all = data().getAllEvents();
        assertEquals(1, all.size());
        Event event = all.get(0);
        assertEquals("考试", event.getTitle());
        assertEquals("2030-01-05", date(event));
        // Per these tests' assertions, "工作" is sort id 2, "纪念日" is 3 and the default "生活" is 1.
        assertEquals(2, event.getSortId());
        assertTrue(event.isTop());
        assertTrue(event.isEndDateEnabled());
        assertPosted("EVENT_ADD_DAY_MATTER", 2);
        assertTrue(add.isFinishing());
    }

    @Test
    public void addRefusesAnEmptyTitle() {
        EditDayMatterActivity.start(app(), false, -1);
        EditDayMatterActivity add = open(EditDayMatterActivity.class, shadowOf(app()).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.id_input_et_title)).setText("   ");
        Views.tap(add.findViewById(R.id.id_add_day_matter_btn_save));
        assertEquals("请输入事件标题！", ShadowToast.getTextOfLatestToast());
        assertTrue(data().getAllEvents().isEmpty());
        assertTrue(posted.events.isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editFromDetailLoadsTheEventAndUpdatesItsRepeatChoice() {
        Event event = store("生日", 10, 3);
        event.setTop(true);
        event.setRepeat(true);
        // Per the assertions below, repeat type 3 is shown as "每年" with the per-year radio
        // checked, while a per-week pick saves repeat type 1.
        event.setRepeatType(3);
        event.setEndDateEnabled(true);
        event.setEndYear(2031);
        event.setEndMonth(2);
        event.setEndDay(3);
        // The screens load the event by id from the data source, not from this object, so the
        // update must be stored before the detail opens.
        data().updateEventRecord(event);
        DayMatterDetailActivity detail = detail(0, event);
        Views.tap(detail.findViewById(R.id.detail_tv_edit));
        EditDayMatterActivity edit = open(EditDayMatterActivity.class, shadowOf(detail).getNextStartedActivity());

        assertEquals("编辑事件", text(edit, R.id.book_name));
        assertEquals(View.GONE, edit.findViewById(R.id.id_add_day_matter_btn_save).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.id_add_day_matter_delete_update_container).getVisibility());
        assertEquals("生日", text(edit, R.id.id_input_et_title));
        assertEquals(date(event), text(edit, R.id.id_input_tv_date_selector));
        assertEquals("纪念日", text(edit, R.id.id_input_tv_sort_selector));
        assertEquals("每年", text(edit, R.id.id_input_tv_repeat_selector));
        assertTrue(((Checkable) edit.findViewById(R.id.id_input_switch_is_top)).isChecked());
        // The end date is shown zero-padded here, while the record keeps three plain ints.
        assertEquals("2031-02-03", text(edit, R.id.id_input_tv_end_date));

        // The repeat dialog checks the current choice; cancel keeps it, a pick replaces it.
        Views.tap(edit.findViewById(R.id.id_input_tv_repeat));
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertTrue(((Checkable) repeat.findViewById(R.id.id_dialog_repeat_type_rb_per_year)).isChecked());
        Views.tap(repeat.findViewById(R.id.id_dialog_repeat_type_tv_cancel));
        assertFalse(repeat.isShowing());
        assertEquals("每年", text(edit, R.id.id_input_tv_repeat_selector));
        Views.tap(edit.findViewById(R.id.id_input_tv_repeat));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_repeat_type_rb_per_week));
        assertEquals("每周", text(edit, R.id.id_input_tv_repeat_selector));

        ((EditText) edit.findViewById(R.id.id_input_et_title)).setText("生日会");
        Views.tap(edit.findViewById(R.id.id_edit_day_matter_btn_update));
        assertEquals(1, data().getAllEvents().size());
        Event stored = data().getEventById(event.getId());
        assertEquals("生日会", stored.getTitle());
        assertTrue(stored.isRepeat());
        assertEquals(1, stored.getRepeatType());
        assertTrue(stored.isTop());
        // Plain concatenation adds no padding, so 2031, 2 and 3 give "2031-2-3".
        assertEquals("2031-2-3", stored.getEndYear() + "-" + stored.getEndMonth() + "-" + stored.getEndDay());
        assertPosted("EVENT_MODIFY_DAY_MATTER", 3);
        assertTrue(edit.isFinishing());
        // The detail screen is still open beneath the edit screen and shows the new title once the
        // update is saved.
        assertEquals("距离生日会还有", text(detail, R.id.detail_tv_title));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheEventAndClosesItsDetail() {
        Event event = store("旅行", 3, 2);
        Event other = store("考试", 4, 2);
        DayMatterDetailActivity detail = detail(0, event);
        Views.tap(detail.findViewById(R.id.detail_tv_edit));
        EditDayMatterActivity edit = open(EditDayMatterActivity.class, shadowOf(detail).getNextStartedActivity());

        Views.tap(edit.findViewById(R.id.id_edit_day_matter_btn_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Views.tap(confirm.findViewById(R.id.btn_cancel));
        assertFalse(confirm.isShowing());
        assertTrue(data().isEventExists(event.getId()));
        assertFalse(edit.isFinishing());

        Views.tap(edit.findViewById(R.id.id_edit_day_matter_btn_delete));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertNull(data().getEventById(event.getId()));
        assertTrue(data().isEventExists(other.getId()));
        assertPosted("EVENT_DELETE_DAY_MATTER", 2);
        assertTrue(edit.isFinishing());
        // Confirming the delete finishes both the edit screen and the detail screen that opened
        // it.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void modifySavesTheBookPickedInSortDialogAndDeletes() {
        Event event = store("旅行", 3, 1);
        Activity host = host();
        ModifyDayMatterActivity.start(host, event.getId());
        ModifyDayMatterActivity modify = open(ModifyDayMatterActivity.class, shadowOf(host).getNextStartedActivity());
        assertNotNull(Views.findText(modify.findViewById(R.id.id_toolbar), "修改事件"));
        assertEquals("旅行", text(modify, R.id.id_input_et_title));
        assertEquals(date(event), text(modify, R.id.id_input_tv_date_selector));

        Views.tap(modify.findViewById(R.id.id_input_tv_sort));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_sort_tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("生活", text(modify, R.id.id_input_tv_sort_selector));
        Views.tap(modify.findViewById(R.id.id_input_tv_sort));
        Dialog books = ShadowDialog.getLatestDialog();
        Views.tap(books.findViewById(R.id.id_dialog_sort_rb_memory_day));
        assertFalse(books.isShowing());
        assertEquals("纪念日", text(modify, R.id.id_input_tv_sort_selector));

        ((EditText) modify.findViewById(R.id.id_input_et_title)).setText("旅行二");
        Views.tap(modify.findViewById(R.id.id_modify_day_matter_btn_save));
        assertEquals(1, data().getAllEvents().size());
        assertEquals("旅行二", data().getEventById(event.getId()).getTitle());
        assertEquals(3, data().getEventById(event.getId()).getSortId());
        assertPosted("EVENT_MODIFY_DAY_MATTER", 3);
        assertTrue(modify.isFinishing());

        // Clearing the list lets assertPosted's count of one apply to the delete post alone.
        posted.events.clear();
        ModifyDayMatterActivity.start(host, event.getId());
        modify = open(ModifyDayMatterActivity.class, shadowOf(host).getNextStartedActivity());
        // The dialog that comes back with a recreated screen reports to the new screen.
        Views.tap(modify.findViewById(R.id.id_input_tv_sort));
        // open appends, so the last controller belongs to the modify screen that was just opened.
        ActivityController<?> screen = opened.get(opened.size() - 1);
        // recreate() destroys the activity and builds a new one while the sort dialog is showing;
        // the dialog fetched afterwards must update the new instance.
        screen.recreate();
        // After recreate the controller returns the new instance; the earlier reference points at
        // the destroyed one.
        modify = (ModifyDayMatterActivity) screen.get();
        Dialog restored = ShadowDialog.getLatestDialog();
        Views.tap(restored.findViewById(R.id.id_dialog_sort_rb_work));
        assertFalse(restored.isShowing());
        assertEquals("工作", text(modify, R.id.id_input_tv_sort_selector));
        Views.tap(modify.findViewById(R.id.id_modify_day_matter_btn_delete));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertFalse(data().isEventExists(event.getId()));
        // The work pick (2) was never saved, so the delete post carries the stored sort id 3 from
        // the first save.
        assertPosted("EVENT_DELETE_DAY_MATTER", 3);
        assertTrue(modify.isFinishing());
    }

    @Test
    public void detailShowsDaysAndWordingForFutureTodayAndPast() {
        Event future = store("生日", 5, 1);
        Event today = store("考试", 0, 1);
        Event past = store("旅行", -3, 1);
        int upcoming = ContextCompat.getColor(app(), R.color.colorDefault);

        DayMatterDetailActivity card = detail(0, future, today, past);
        assertEquals("距离生日还有", text(card, R.id.detail_tv_title));
        assertEquals("5", text(card, R.id.detail_tv_left_day));
        assertEquals(upcoming, ((TextView) card.findViewById(R.id.detail_tv_left_day)).getCurrentTextColor());

        card = detail(1, future, today, past);
        assertEquals("距离考试还有", text(card, R.id.detail_tv_title));
        assertEquals("0", text(card, R.id.detail_tv_left_day));
        assertEquals(upcoming, ((TextView) card.findViewById(R.id.detail_tv_left_day)).getCurrentTextColor());
        // The date line is the label, the date, four spaces and today's weekday name in
        // Locale.CHINA; the weekday matches because the event is dated today.
        assertEquals("目标日：" + date(today) + "    "
                        + new SimpleDateFormat("EEEE", Locale.CHINA).format(Calendar.getInstance().getTime()),
                text(card, R.id.detail_tv_date));

        card = detail(2, future, today, past);
        assertEquals("旅行已经", text(card, R.id.detail_tv_title));
        assertEquals("3", text(card, R.id.detail_tv_left_day));
        assertEquals(ContextCompat.getColor(app(), R.color.orange_500),
                ((TextView) card.findViewById(R.id.detail_tv_left_day)).getCurrentTextColor());
    }

    @Test
    public void shareWritesTheCardImageAndStartsTheShareChooser() {
        Event event = store("生日", 0, 1);
        DayMatterDetailActivity detail = detail(0, event);
        Views.tap(detail.findViewById(R.id.detail_tv_share));
        ShareEventActivity share = open(ShareEventActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("生日就是今天", text(share, R.id.detail_tv_title));
        File image = new File(Environment.getExternalStorageDirectory(), "TimeMachine/share.jpg");

        // Without a mounted card nothing is written or shared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Views.tap(share.findViewById(R.id.bottom_type_share));
        assertFalse(image.exists());
        // getNextStartedActivity removes the intent it returns, so null means no activity was
        // started.
        assertNull(shadowOf(share).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Views.tap(share.findViewById(R.id.bottom_type_share));
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI must be a content URI under the package name plus ".fileprovider", not a file
        // path.
        assertEquals(app().getPackageName() + ".fileprovider", uri.getAuthority());

        // When the image can't be written, nothing is shared.
        assertTrue(image.delete() && image.mkdir());
        Views.tap(share.findViewById(R.id.bottom_type_share));
        // The mounted share's chooser intent was already taken above, so null here means nothing
        // new was started.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void daysBetweenCountsBackIntoAnEarlierYear() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -400);
        assertEquals(-400, DateHelper.daysBetween(day.getTime()));
    }
}
