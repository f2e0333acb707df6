/*
 * Drives the time book screens end to end: the BookManagerActivity picker, AddTypeActivity for
 * add, edit and delete, and BookTypeActivity lists. open builds an activity through create, start
 * and resume with an intent. next takes the intent the previous screen started, checks its class
 * and builds it, which follows the app's navigation one step. row lays out a RecyclerView at 1080
 * by 1920 so its view holders exist, then returns one row. Results are read straight from the
 * database through LitePal's DataSupport. Each test starts from the three default books.
 */
package com.cysalin.timemachine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.Views;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding, editing and deleting a time book, a time book's events, and picking a time book.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, built from the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The recorded start is consumed, so a second call on the same screen returns the next
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a class-name mismatch before building anything if the screen opened a
        // different activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A time book's screen, opened as the books tab opens it. */
    private static BookTypeActivity book(int id, String name) {
        // Id 0 has no stored row, so this unsaved Sort stands for the all-books entry; other ids
        // send the stored book, as the books tab does.
        Event.Sort sort = new Event.Sort();
        sort.setId(id);
        sort.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTypeActivity.class);
        return open(BookTypeActivity.class, intent.putExtra("eventSort",
                id == 0 ? sort : DataSupport.find(Event.Sort.class, id)));
    }

    private static void store(String title, int sortId) {
        Calendar day = Calendar.getInstance();
        Event event = new Event();
        event.setTitle(title);
        event.setSortId(sortId);
        event.setYear(day.get(Calendar.YEAR));
        // Calendar months count from 0, so January (0) is stored as 1.
        event.setMonth(day.get(Calendar.MONTH) + 1);
        event.setDay(day.get(Calendar.DAY_OF_MONTH));
        DataManagerProvider.getInstance().insertEventRecord(event);
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // RecyclerView creates view holders only during layout; without it,
        // findViewHolderForAdapterPosition returns null. It also returns null for rows that do not
        // fit in the 1920-pixel height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles a book's screen shows, top to bottom. */
    private static List<String> titles(BookTypeActivity screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.day_matter_rv);
        // Relies on every row fitting the laid-out height, since row needs a bound view holder for
        // each position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(screen, R.id.day_matter_rv, i).findViewById(R.id.matter_content))
                    .getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerAddCreatesBookWithTappedIconAndCoverAndPickerReloads() {
        BookManagerActivity picker = open(BookManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookManagerActivity.class).putExtra("sortId", 1));
        Views.tap(picker.findViewById(R.id.btn_add));
        AddTypeActivity add = next(picker, AddTypeActivity.class);
        assertEquals("添加时光本", text(add, R.id.add_type_text));

        ((EditText) add.findViewById(R.id.matter_content_input)).setText("旅行");
        // Position 2 is the third icon; after the tap only that row shows the check mark.
        Views.tap(row(add, R.id.rv_type_image, 2));
        assertEquals(View.VISIBLE, row(add, R.id.rv_type_image, 2).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, row(add, R.id.rv_type_image, 0).findViewById(R.id.iv_select).getVisibility());
        Views.tap(row(add, R.id.rv_type_cover, 1));
        // The stored paths are the tapped position plus one: icon position 2 gives icon_3 and
        // cover position 1 gives cover_2.
        Views.tap(add.findViewById(R.id.bottom_type_save));

        assertTrue(add.isFinishing());
        List<Event.Sort> sorts = DataSupport.findAll(Event.Sort.class);
        assertEquals(4, sorts.size());
        // Index 3 is the row after the three defaults.
        Event.Sort made = sorts.get(3);
        assertEquals("旅行", made.getName());
        assertEquals("book_icon/icon_3.png", made.getImageRes());
        assertEquals("book_bg_icon/cover_2.png", made.getImageBackRes());
        // Stored books come in their order, then id: the new book has order 0.
        assertEquals("旅行", ((TextView) row(picker, R.id.rv_type, 0).findViewById(R.id.sort_tv_name)).getText());
    }

    @Test
    public void emptyNameIsRefusedWithToastAndNothingStored() {
        // With no book passed in, the screen is in add mode.
        AddTypeActivity add = open(AddTypeActivity.class, null);
        Views.tap(add.findViewById(R.id.tv_type_save));
        // An empty name shows the toast, keeps the screen open and stores no fourth book.
        assertEquals("请输入时光本名字！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(3, DataSupport.findAll(Event.Sort.class).size());
    }

    @Test
    public void editFromBookScreenRenamesTheBook() {
        BookTypeActivity work = book(2, "工作");
        // On a book's screen, share_image opens the editor for that book.
        Views.tap(work.findViewById(R.id.share_image));
        AddTypeActivity edit = next(work, AddTypeActivity.class);
        assertEquals("编辑时光本", text(edit, R.id.add_type_text));
        assertEquals("工作", text(edit, R.id.matter_content_input));
        // In edit mode the save button is hidden and update is used instead.
        assertEquals(View.GONE, edit.findViewById(R.id.bottom_type_save).getVisibility());

        ((EditText) edit.findViewById(R.id.matter_content_input)).setText("项目");
        Views.tap(edit.findViewById(R.id.bottom_type_update));

        assertTrue(edit.isFinishing());
        assertEquals(3, DataSupport.findAll(Event.Sort.class).size());
        Event.Sort renamed = DataSupport.find(Event.Sort.class, 2);
        assertEquals("项目", renamed.getName());
        // Renaming keeps book 2's icon and cover.
        assertEquals("book_icon/icon_2.png", renamed.getImageRes());
        assertEquals("book_bg_icon/cover_2.png", renamed.getImageBackRes());
    }

    @Test
    public void deleteAsksThenRemovesBookWithItsEventsAndClosesItsScreen() {
        store("体检", 1);
        store("发布会", 2);
        store("周报", 2);
        BookTypeActivity work = book(2, "工作");
        Views.tap(work.findViewById(R.id.share_image));
        AddTypeActivity edit = next(work, AddTypeActivity.class);

        Views.tap(edit.findViewById(R.id.bottom_type_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        // top_btn cancels the delete: the dialog closes and all three events are still stored.
        Views.tap(ask.findViewById(R.id.top_btn));
        assertFalse(ask.isShowing());
        assertEquals(3, DataSupport.findAll(Event.class).size());

        Views.tap(edit.findViewById(R.id.bottom_type_delete));
        ask = ShadowDialog.getLatestDialog();
        assertEquals("删除时光本", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // bottom_btn confirms: book 2 and both of its events are removed, the book 1 event stays,
        // and both the editor and the book's screen finish.
        Views.tap(ask.findViewById(R.id.bottom_btn));

        assertNull(DataSupport.find(Event.Sort.class, 2));
        List<Event> left = DataSupport.findAll(Event.class);
        assertEquals(1, left.size());
        assertEquals("体检", left.get(0).getTitle());
        assertTrue(edit.isFinishing());
        assertTrue(work.isFinishing());
    }

    @Test
    public void bookScreenListsItsOwnEventsAllListsEveryOneAndEmptyShowsHint() {
        store("体检", 1);
        store("发布会", 2);
        store("周报", 2);
        BookTypeActivity work = book(2, "工作");
        assertEquals("工作·时光本", text(work, R.id.book_name));
        assertEquals(Arrays.asList("发布会", "周报"), titles(work));

        BookTypeActivity all = book(0, "全部");
        // The all-books screen lists every event in insertion order and hides share_image, since
        // it is not a single book.
        assertEquals(Arrays.asList("体检", "发布会", "周报"), titles(all));
        assertEquals(View.GONE, all.findViewById(R.id.share_image).getVisibility());

        BookTypeActivity memory = book(3, "纪念日");
        // A book with no events shows the empty card and hides the list.
        assertEquals(View.VISIBLE, memory.findViewById(R.id.id_main_cv_no_data).getVisibility());
        assertEquals(View.GONE, memory.findViewById(R.id.day_matter_rv).getVisibility());
    }

    @Test
    public void bookScreenAddOpensEditorAndRowOpensDetail() {
        store("体检", 1);
        store("年会", 1);
        BookTypeActivity life = book(1, "生活");
        Views.tap(life.findViewById(R.id.add_book_image));
        Intent editor = shadowOf(life).getNextStartedActivity();
        assertEquals(EditDayMatterActivity.class.getName(), editor.getComponent().getClassName());
        // The defaults passed to getBooleanExtra and getIntExtra differ from the expected values,
        // so these checks pass only if the extras were really set: not edit mode, and id -1.
        assertFalse(editor.getBooleanExtra("EXTRA_EDIT_MODE", true));
        assertEquals(-1, editor.getIntExtra("EXTRA_EVENT_ID", 0));

        // Position 1 is book 1's second stored event.
        Views.tap(row(life, R.id.day_matter_rv, 1));
        DayMatterDetailActivity detail = next(life, DayMatterDetailActivity.class);
        assertTrue(text(detail, R.id.detail_tv_title).contains("年会"));
    }

    @Test
    public void allBooksScreenStillListsEveryEventAfterAnAdd() {
        store("发布会", 2);
        BookTypeActivity all = book(0, "全部");
        // The all-books screen adds through add_days_master, whereas a book's screen uses
        // add_book_image.
        Views.tap(all.findViewById(R.id.add_days_master));
        EditDayMatterActivity editor = next(all, EditDayMatterActivity.class);
        ((EditText) editor.findViewById(R.id.id_input_et_title)).setText("体检");
        Views.tap(editor.findViewById(R.id.id_add_day_matter_btn_save));

        assertTrue(editor.isFinishing());
        // The screen that is already open, not a rebuilt one, lists the new event after the
        // existing one once the editor finishes.
        assertEquals(Arrays.asList("发布会", "体检"), titles(all));
    }

    @Test
    public void pickerMarksSelectedBookAndReturnsTappedOneWith101() {
        BookManagerActivity picker = open(BookManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookManagerActivity.class).putExtra("sortId", 2));
        assertEquals(View.GONE, row(picker, R.id.rv_type, 0).findViewById(R.id.iv_select).getVisibility());
        // Opened with sortId 2, the picker marks only the second row; rows follow book ids 1 to 3.
        assertEquals(View.VISIBLE, row(picker, R.id.rv_type, 1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, row(picker, R.id.rv_type, 2).findViewById(R.id.iv_select).getVisibility());

        Views.tap(row(picker, R.id.rv_type, 2));
        assertTrue(picker.isFinishing());
        // A tap finishes the picker with result code 101 and puts the chosen book in the "type"
        // extra.
        assertEquals(101, shadowOf(picker).getResultCode());
        Event.Sort chosen = (Event.Sort) shadowOf(picker).getResultIntent().getSerializableExtra("type");
        assertEquals(3, chosen.getId());
        assertEquals("纪念日", chosen.getName());
    }
}
