/*
 * Builds the form from an Event loaded by id in edit mode, or from today's date and the default
 * book for a new one, and writes it back through EventDataSource. The form state lives in two
 * Calendars, sortId and repeatType, which the pickers and dialogs update and saveEvent copies into
 * the Event. getLayoutId, isEditMode, initHeader, saveEvent and confirmDelete are hooks a subclass
 * overrides, and onCreate runs them in a fixed order: layout, binding, loading the event, header,
 * then form. The posted message names the change and the book it touched, so open lists can
 * reload.
 */
package com.cysalin.timemachine.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.DayMatterPresenter;
import com.cysalin.timemachine.mvp.view.DayMatterView;
import com.cysalin.timemachine.support.ToastUtil;
import com.cysalin.timemachine.ui.dialog.CommonDialog;
import com.cysalin.timemachine.ui.dialog.RepeatTypeDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an event, or in edit mode updates or deletes one. Each change posts an EventDayMatter and
 * closes the screen. ModifyDayMatterActivity reuses this form with its own layout and buttons.
 */
public class EditDayMatterActivity extends BaseActivity<DayMatterView, DayMatterPresenter> implements
        DayMatterView, RepeatTypeDialog.RepeatTypeCallback {

    public static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
    public static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";

    /** The time book of a new event: 1 is 生活. */
    private static final int DEFAULT_SORT_ID = 1;

    /**
     * Bound by ButterKnife.bind in onCreate and null before it, so initHeader and bindForm must
     * run after the binding.
     */
    EditText mEtEventTitle;
    TextView mTvDate;
    TextView mTvDateTime;
    TextView mTvSort;
    TextView mTvSortSelector;
    TextView mTvIsTop;
    SwitchCompat mSwitchIsTop;
    TextView mTvRepeat;
    TextView mTvRepeatSelector;
    TextView mTvIsEndDate;
    SwitchCompat mSwitchEndDate;
    TextView mTvEndDate;
    TextView mBtnSave;
    LinearLayout mLlRoot;
    RelativeLayout mRlEndDateSwitchContainer;
    RelativeLayout mRlEndDateContainer;
    TextView mBtnDelete;
    TextView mBtnUpdate;
    ViewGroup mDeleteUpdateContainer;
    ImageView mCloseImage;
    TextView titleView;

    private EventDataSource dataSource = DataManagerProvider.getInstance();

    /** The event being edited; null while a new one is added. */
    private Event event;
    /**
     * Both start at the current date and time; only their year, month and day are changed and
     * saved.
     */
    private final Calendar date = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();
    /**
     * Kept in step with mTvSortSelector by bindForm and showSort; saveEvent writes this id, not
     * the shown text.
     */
    private int sortId = DEFAULT_SORT_ID;
    /** 0 no repeat, 1 weekly, 2 monthly, 3 yearly. */
    private int repeatType;

    public static void start(Context context, boolean editMode, int eventId) {
        Intent intent = new Intent(context, EditDayMatterActivity.class);
        intent.putExtra(EXTRA_EDIT_MODE, editMode);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected DayMatterPresenter createPresenter() {
        return new DayMatterPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the overridable getLayoutId and must be set before ButterKnife
        // binds the fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (isEditMode()) {
            // If the lookup yields null, the screen acts as an add form, since initHeader and
            // bindForm test event rather than the mode flag.
            event = dataSource.getEventById(getIntent().getIntExtra(EXTRA_EVENT_ID, -1));
        }
        // Header before form: a subclass's initHeader may reassign form fields, as
        // ModifyDayMatterActivity does for mTvDateTime, and bindForm then writes into them.
        initHeader();
        bindForm();
    }

    protected int getLayoutId() {
        return R.layout.activity_edit_day_matter;
    }

    protected boolean isEditMode() {
        return getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
    }

    /**
     * Runs after the event is loaded: a loaded event shows update and delete, otherwise save.
     */
    protected void initHeader() {
        boolean editing = event != null;
        titleView.setText(editing ? R.string.event_title_edit : R.string.event_title_add);
        mBtnSave.setVisibility(editing ? View.GONE : View.VISIBLE);
        mDeleteUpdateContainer.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the form from the event, or with today and the default time book for a new one.
     */
    private void bindForm() {
        // Set before the switch is checked below, so loading an event with an end date also
        // reveals the end-date row.
        mSwitchEndDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mRlEndDateContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        if (event != null) {
            mEtEventTitle.setText(event.getTitle());
            // Event months run 1 to 12 and Calendar months 0 to 11: a stored month 3 becomes
            // Calendar month 2, March, and saveEvent adds the 1 back.
            date.set(event.getYear(), event.getMonth() - 1, event.getDay());
            if (event.isEndDateEnabled()) {
                // Without an end date, endDate keeps today, and saveEvent still writes that into
                // the end fields.
                endDate.set(event.getEndYear(), event.getEndMonth() - 1, event.getEndDay());
            }
            sortId = event.getSortId();
            mSwitchIsTop.setChecked(event.isTop());
            mSwitchEndDate.setChecked(event.isEndDateEnabled());
        }
        mTvDateTime.setText(formatDate(date));
        mTvEndDate.setText(formatDate(endDate));
        mTvSortSelector.setText(dataSource.getSortName(sortId));
        // Called directly to set repeatType and its label; a new event gets type 0, no repeat.
        onRepeatTypeSelected(event != null ? event.getRepeatType() : 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.id_input_tv_date:
                pickDate(date, mTvDateTime);
                break;
            case R.id.id_input_tv_end_date:
                pickDate(endDate, mTvEndDate);
                break;
            case R.id.id_input_tv_sort:
                showSortDialog();
                break;
            case R.id.id_input_tv_is_top:
                // Tapping the row's label flips the switch just as a tap on the switch would.
                mSwitchIsTop.toggle();
                break;
            case R.id.id_input_tv_is_end_date:
                mSwitchEndDate.toggle();
                break;
            case R.id.id_input_tv_repeat:
                RepeatTypeDialog.newInstance(repeatType, this).show(getSupportFragmentManager(), "repeat");
                break;
            case R.id.id_add_day_matter_btn_save:
            // Both buttons share saveEvent, which chooses insert or update by whether an event was
            // loaded.
            case R.id.id_edit_day_matter_btn_update:
                saveEvent();
                break;
            case R.id.id_edit_day_matter_btn_delete:
                confirmDelete();
                break;
        }
    }

    @Override
    public void onRepeatTypeSelected(int type) {
        repeatType = type;
        // type must be a valid index into event_repeat_types, with the entries ordered as the
        // repeatType codes 0 to 3.
        mTvRepeatSelector.setText(getResources().getStringArray(R.array.event_repeat_types)[type]);
    }

    protected void showSort(int id, String name) {
        sortId = id;
        mTvSortSelector.setText(name);
    }

    private void showSortDialog() {
        CommonDialog.INSTANCE.showSortDialog(this, new CommonDialog.SortDialogCallback() {
            @Override
            public void onAddSort(AlertDialog dialog) {
                // A book added there is not selected here; the dialog closes and the row keeps the
                // current book.
                startActivity(new Intent(EditDayMatterActivity.this, AddTypeActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onSortSelected(int position, String sortName, int id, AlertDialog dialog) {
                showSort(id, sortName);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Keeps the picked day in day and shows it in dayText.
     */
    private void pickDate(final Calendar day, final TextView dayText) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is already 0-based, so it goes into the Calendar unchanged.
                day.set(year, month, dayOfMonth);
                dayText.setText(formatDate(day));
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String formatDate(Calendar calendar) {
        // Locale.US keeps the digits Western whatever the device locale; a new formatter is made
        // on each call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Inserts the form as a new event or writes it into the loaded one; an empty title only
     * toasts.
     */
    protected void saveEvent() {
        String title = mEtEventTitle.getText().toString().trim();
        // trim runs first, so a title of only spaces is rejected too.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.instance.showShort(getString(R.string.event_empty_title));
            return;
        }
        boolean adding = event == null;
        // On update the loaded object is changed in place and then handed to updateEventRecord.
        Event matter = adding ? new Event() : event;
        matter.setTitle(title);
        matter.setYear(date.get(Calendar.YEAR));
        matter.setMonth(date.get(Calendar.MONTH) + 1);
        matter.setDay(date.get(Calendar.DAY_OF_MONTH));
        matter.setSortId(sortId);
        matter.setTop(mSwitchIsTop.isChecked());
        // The repeat flag follows from the type: any type other than 0 counts as repeating.
        matter.setRepeat(repeatType != 0);
        matter.setRepeatType(repeatType);
        // The end-date fields are written even when the switch is off; the flag says whether they
        // apply.
        matter.setEndDateEnabled(mSwitchEndDate.isChecked());
        matter.setEndYear(endDate.get(Calendar.YEAR));
        matter.setEndMonth(endDate.get(Calendar.MONTH) + 1);
        matter.setEndDay(endDate.get(Calendar.DAY_OF_MONTH));
        if (adding) {
            dataSource.insertEventRecord(matter);
        } else {
            dataSource.updateEventRecord(matter);
        }
        // The posted sortId is the book just saved, so an edit that moves the event names its new
        // book.
        postAndFinish(adding ? "EVENT_ADD_DAY_MATTER" : "EVENT_MODIFY_DAY_MATTER", sortId);
    }

    /**
     * Deletes the loaded event once the user confirms.
     */
    protected void confirmDelete() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder()
                .withTitle(getString(R.string.event_delete_title))
                .withMessage(getString(R.string.event_delete_message));
        CommonDialog.INSTANCE.showConfirmDialog(this, builder, new CommonDialog.ConfirmDialogCallback() {
            @Override
            public void onOk(AlertDialog dialog) {
                dialog.dismiss();
                // Uses the loaded event's id and book for the delete and the message, so event
                // must be non-null here.
                dataSource.deleteEvent(event.getId());
                postAndFinish("EVENT_DELETE_DAY_MATTER", event.getSortId());
            }

            @Override
            public void onCancel(AlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void postAndFinish(String name, int sortId) {
        EventDayMatter eventDayMatter = new EventDayMatter();
        eventDayMatter.setEvent(name);
        eventDayMatter.setSortId(sortId);
        // Subscribers such as the events tab, the book grid and the detail card reload or close on
        // this message.
        EventBus.getDefault().post(eventDayMatter);
        finish();
    }
}
