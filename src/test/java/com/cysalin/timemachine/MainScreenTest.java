/*
 * Robolectric tests that drive MainActivity through its tab bar, the events tab, the books tab and
 * the settings tab. Each test stores events with store() before opening the screen, or posts an
 * EventDayMatter afterwards to make it reload. It then taps views and checks text, visibility,
 * colours and the intents of screens it starts, sometimes starting those intents through start()
 * to check the next screen. start() records every activity controller so tearDown can destroy
 * them, and the default zone is fixed to UTC for each test and restored after it.
 */
package com.cysalin.timemachine;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.support.SettingsUtils;
import com.cysalin.timemachine.ui.AboutActivity;
import com.cysalin.timemachine.ui.AddTypeActivity;
import com.cysalin.timemachine.ui.BookManagerActivity;
import com.cysalin.timemachine.ui.BookTypeActivity;
import com.cysalin.timemachine.ui.DayMatterDetailActivity;
import com.cysalin.timemachine.ui.EditDayMatterActivity;
import com.cysalin.timemachine.ui.FeedBackActivity;
import com.cysalin.timemachine.ui.ModifyDayMatterActivity;
import com.cysalin.timemachine.ui.PrivacyActivity;
import com.cysalin.timemachine.ui.UserAgreeActivity;
import com.cysalin.timemachine.widget.MatterAppWidget;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its tabs, the events tab, the books tab and the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each activity opened through start(), in opening order; tearDown destroys whatever is still
     * here.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private TimeZone zone;

    @Before
    public void fixZone() {
        // Day counts round up hours, so a daylight-saving change would shift them by one.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        // EventBus is static: close every screen so no fragment stays registered.
        for (ActivityController<?> controller : controllers) {
            // Takes each resumed activity back through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        // Restored so later test classes run in the machine's own zone.
        TimeZone.setDefault(zone);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Advances the main looper clock by one second and runs every task due in that time, so
        // posted and short-delayed work is done before the caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.get();
    }

    private MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void tapTab(MainActivity main, int position) {
        // A tab is addressed by its index among tab_layout's children.
        Views.tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Event store(String title, int sortId, int daysFromToday, boolean top) {
        Calendar date = Calendar.getInstance();
        // Computed in the zone fixed by fixZone. Calendar.add rolls months and years, so -3 days
        // on the 2nd of a month lands in the month before.
        date.add(Calendar.DAY_OF_MONTH, daysFromToday);
        Event event = new Event();
        event.setTitle(title);
        event.setSortId(sortId);
        event.setYear(date.get(Calendar.YEAR));
        // Calendar months run 0 to 11 and the event keeps 1 to 12.
        event.setMonth(date.get(Calendar.MONTH) + 1);
        event.setDay(date.get(Calendar.DAY_OF_MONTH));
        event.setTop(top);
        // Written straight to the store; a screen already open only sees it after an
        // EventDayMatter post.
        DataManagerProvider.getInstance().insertEventRecord(event);
        return event;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Only for rows that are laid out: a position off screen has no view holder and this
        // throws NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String target(Intent intent) {
        // Only for explicit intents; an intent without a component throws here.
        return intent.getComponent().getClassName();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int eventCount(MainActivity main) {
        // Counts adapter items, so rows scrolled out of view are included.
        return ((RecyclerView) main.findViewById(R.id.main_rv_matters)).getAdapter().getItemCount();
    }

    // Tabs

    @Test
    public void tabTapShowsItsPageAndMarksTheTab() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.id_main_vp);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
        // The settings page is not yet in the view tree while page 0 shows.
        assertNull(main.findViewById(R.id.about_us));

        int[] pageViews = {R.id.main_tv_book, R.id.main_rv_books, R.id.about_us};
        // Starting at 2 makes every tap change the page, jumping over 1 first and ending back on
        // 0.
        for (int position : new int[]{2, 1, 0}) {
            tapTab(main, position);
            assertEquals(position, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == position, tabs.getChildAt(i).isSelected());
            }
            // pageViews[position] is a view that lives on that page.
            assertNotNull(main.findViewById(pageViews[position]));
        }
    }

    // Events tab

    @Test
    public void eventsTabShowsTopEventCardAndEveryEvent() {
        // A past event that is not top; it becomes row 0 of the list, counted as already 3 days.
        store("考试", 1, -3, false);
        Event birthday = store("生日", 2, 10, true);
        MainActivity main = main();

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_card_top_matter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_ll_no_matter).getVisibility());
        assertEquals("全部·时光本 ▾", text(main, R.id.main_tv_book));
        // The top event, not the first row, fills the card.
        assertEquals("距离生日还有", text(main, R.id.main_tv_matter_title));
        assertEquals("10", text(main, R.id.main_tv_left_days));
        // A future day count takes the time_machine_have colour.
        assertEquals(ContextCompat.getColor(main, R.color.time_machine_have),
                ((TextView) main.findViewById(R.id.main_tv_left_days)).getCurrentTextColor());
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 10);
        int[] weekdays = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saturday};
        // Weekday strings are ordered as Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday, so
        // subtracting 1 indexes them: a Wednesday is 4 and picks R.string.wednesday. The date is
        // formatted in the same UTC zone as Calendar.
        assertEquals("目标日：" + new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()) + "    "
                        + main.getString(weekdays[date.get(Calendar.DAY_OF_WEEK) - 1]),
                text(main, R.id.main_tv_target_date));

        // The top event is listed too, not only shown in the card.
        assertEquals(2, eventCount(main));
        View first = row(main, R.id.main_rv_matters, 0);
        assertEquals("考试", text(first, R.id.matter_content));
        assertEquals("已经", text(first, R.id.matter_after_text));
        assertEquals("3天", text(first, R.id.matter_day_count));

        // The card opens the modify screen for the top event.
        Views.tap(main.findViewById(R.id.main_card_top_matter));
        // getNextStartedActivity takes intents off in start order, so each tap's intent is read
        // right after the tap.
        Intent modify = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyDayMatterActivity.class.getName(), target(modify));
        assertEquals(birthday.getId(), modify.getIntExtra("EXTRA_EVENT_ID", -1));

        // A row opens the detail of that row's event.
        Views.tap(row(main, R.id.main_rv_matters, 0));
        // Opens the detail screen with the intent the row tap produced.
        Activity detail = start(DayMatterDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("考试已经", text(detail, R.id.detail_tv_title));
        assertEquals("3", text(detail, R.id.detail_tv_left_day));

        Views.tap(main.findViewById(R.id.main_tv_add_matter));
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(EditDayMatterActivity.class.getName(), target(add));
        assertFalse(add.getBooleanExtra("EXTRA_EDIT_MODE", true));
        // A default of 0 proves -1 was put in the intent, not just absent.
        assertEquals(-1, add.getIntExtra("EXTRA_EVENT_ID", 0));
    }

    @Test
    public void eventsTabShowsEmptyStateThatAddsAndReloadsOnEventPost() {
        MainActivity main = main();
        // With nothing stored only the empty-state view shows; the card and the list are gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll_no_matter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_card_top_matter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_rv_matters).getVisibility());
        Views.tap(main.findViewById(R.id.main_ll_no_matter));
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(EditDayMatterActivity.class.getName(), target(add));
        assertFalse(add.getBooleanExtra("EXTRA_EDIT_MODE", true));

        // Stored after the screen loaded, so it appears only once the add post below is handled.
        store("周年", 3, 0, false);
        EventDayMatter added = new EventDayMatter();
        added.setEvent("EVENT_ADD_DAY_MATTER");
        added.setSortId(3);
        EventBus.getDefault().post(added);
        // Runs pending main-thread tasks before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.main_ll_no_matter).getVisibility());
        // A day count of 0 changes the title wording and takes the time_machine_now colour.
        assertEquals("周年，就是今天", text(main, R.id.main_tv_matter_title));
        assertEquals(ContextCompat.getColor(main, R.color.time_machine_now),
                ((TextView) main.findViewById(R.id.main_tv_left_days)).getCurrentTextColor());
    }

    @Test
    public void chosenBookFiltersEventsUntilThatBookIsDeleted() {
        store("加班", 2, 5, false);
        store("买菜", 1, 2, false);
        MainActivity main = main();
        assertEquals(2, eventCount(main));

        Views.tap(main.findViewById(R.id.main_tv_book));
        // The book title starts the chooser for a result; the record holds the intent needed to
        // deliver the result back.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BookManagerActivity.class.getName(), target(pick.intent));
        Activity chooser = start(BookManagerActivity.class, pick.intent);
        // Tapping a chooser row sets the result and finishes the chooser at once.
        Views.tap(row(chooser, R.id.rv_type, 1));
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and intent back to the main screen as onActivityResult.
        shadowOf(main).receiveResult(pick.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        ShadowLooper.idleMainLooper();

        assertEquals("工作·时光本 ▾", text(main, R.id.main_tv_book));
        // Only the event in that book remains, and it fills the card.
        assertEquals(1, eventCount(main));
        assertEquals("距离加班还有", text(main, R.id.main_tv_matter_title));

        // A deleted book on show falls back to all books.
        Event.Sort work = DataManagerProvider.getInstance().findSortByName("工作");
        // The book is gone from the store before the main screen hears of it.
        work.delete();
        EventDayMatter deleted = new EventDayMatter();
        deleted.setEvent("EVENT_DELETE_SORT_MATTER");
        // The post carries the deleted book's id, the one now on show.
        deleted.setSortId(work.getId());
        EventBus.getDefault().post(deleted);
        ShadowLooper.idleMainLooper();
        assertEquals("全部·时光本 ▾", text(main, R.id.main_tv_book));
        assertEquals(2, eventCount(main));
    }

    // Books tab

    /** The names on the book cells after the add cell, as laid out. */
    private static List<String> bookNames(MainActivity main) {
        RecyclerView books = main.findViewById(R.id.main_rv_books);
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the add cell at adapter position 0.
        for (int i = 1; i < books.getAdapter().getItemCount(); i++) {
            names.add(text(row(main, R.id.main_rv_books, i), R.id.book_name));
        }
        return names;
    }

    @Test
    public void booksTabListsAllAndStoredBooksOpensThemAndReloadsOnSave() {
        MainActivity main = main();
        tapTab(main, 1);
        // With nothing added, the books are these four, 全部 first.
        assertEquals(Arrays.asList("全部", "生活", "工作", "纪念日"), bookNames(main));

        // 全部 is not stored: id 0 stands for all books.
        Views.tap(row(main, R.id.main_rv_books, 1).findViewById(R.id.srl_item));
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(BookTypeActivity.class.getName(), target(all));
        assertEquals(0, ((Event.Sort) all.getSerializableExtra("eventSort")).getId());
        // Position 3 is 工作, as positions run one past the name list because of the add cell.
        Views.tap(row(main, R.id.main_rv_books, 3).findViewById(R.id.srl_item));
        assertEquals("工作", ((Event.Sort) shadowOf(main).getNextStartedActivity().getSerializableExtra("eventSort")).getName());

        // Position 0 is the add cell.
        Views.tap(row(main, R.id.main_rv_books, 0).findViewById(R.id.srl_item));
        Activity add = start(AddTypeActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.matter_content_input)).setText("旅行");
        Views.tap(add.findViewById(R.id.tv_type_save));
        assertTrue(add.isFinishing());
        // Runs main-thread work for one second so the books list reloads before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> names = bookNames(main);
        // Four books plus the new one; only presence is checked, not where it lands.
        assertEquals(5, names.size());
        assertTrue(names.contains("旅行"));
    }

    // Settings tab

    @Test
    public void settingsRowsReachTheirTargets() {
        MainActivity main = main();
        tapTab(main, 2);
        int[] rows = {R.id.feedback, R.id.user_privacy, R.id.user_agree, R.id.about_us};
        // Parallel to rows: each row's tap must start the class at the same index.
        Class<?>[] targets = {FeedBackActivity.class, PrivacyActivity.class, UserAgreeActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Views.tap(main.findViewById(rows[i]));
            assertEquals(targets[i].getName(), target(shadowOf(main).getNextStartedActivity()));
        }

        Views.tap(main.findViewById(R.id.contact_us));
        // The contact row shows a dialog holding the contact message; OK closes it.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertEquals(main.getString(R.string.main_contact_message), text(contact.getWindow().getDecorView(), R.id.detail));
        Views.tap(contact.findViewById(R.id.btn_ok));
        assertFalse(contact.isShowing());

        Views.tap(main.findViewById(R.id.add_app_widget));
        // The shadow AppWidgetManager starts with pinning unsupported, so the tap shows a toast
        // instead.
        assertEquals("当前桌面不支持添加小部件", ShadowToast.getTextOfLatestToast());
        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        Views.tap(main.findViewById(R.id.add_app_widget));
        // Once pinning is supported, one tap pins exactly one MatterAppWidget.
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(main, MatterAppWidget.class)).length);
    }

    @Test
    public void accountNameIsKeptUnderUserNameKeyAndShownAgain() {
        MainActivity main = main();
        tapTab(main, 2);
        Views.tap(main.findViewById(R.id.account_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit_text)).setText("小明");
        Views.tap(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        // Saved in the TimeMachine preferences file, opened here with mode 0 (private).
        assertEquals("小明", main.getSharedPreferences("TimeMachine", 0).getString(SettingsUtils.USER_NAME_KEY, null));

        Views.tap(main.findViewById(R.id.account_setting));
        // Reopening the dialog shows the saved name.
        assertEquals("小明", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit_text)).getText().toString());
    }

    /** Closes the main screen that is up, if any, and opens a new one on the settings tab. */
    private MainActivity restartOnSettings() {
        if (!controllers.isEmpty()) {
            // Removed from the list as well, so tearDown does not destroy it a second time. Index
            // 0 holds the only main screen, as each call removes before it opens.
            controllers.remove(0).pause().stop().destroy();
        }
        MainActivity main = main();
        tapTab(main, 2);
        return main;
    }

    @Test
    public void reminderSwitchAndTimeEachSurviveARestart() {
        MainActivity main = restartOnSettings();
        assertFalse(((SwitchCompat) main.findViewById(R.id.id_fg_remind_switch_current_day)).isChecked());
        // Tapping the row container toggles the switch, and the new state must outlast the
        // restart.
        Views.tap(main.findViewById(R.id.id_fg_remind_rl_current_day_switch_container));
        main = restartOnSettings();
        assertTrue(((SwitchCompat) main.findViewById(R.id.id_fg_remind_switch_current_day)).isChecked());

        // 20:00 is the default before any change.
        assertEquals("20:00", text(main, R.id.id_fg_remind_tv_before_day_remind_time));
        Views.tap(main.findViewById(R.id.id_fg_remind_rl_before_day_remind_time_container));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7 and 5 come back zero-padded as 07:05.
        picker.updateTime(7, 5);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07:05", text(main, R.id.id_fg_remind_tv_before_day_remind_time));
        main = restartOnSettings();
        assertEquals("07:05", text(main, R.id.id_fg_remind_tv_before_day_remind_time));
    }
}
