/*
 * Picks one event id out of the list passed in the intent and keeps only that id. Every redraw
 * goes through showCard, which checks that the event still exists and then has CountdownPresenter
 * push the title, day count, colour and target date into the text views. EventBus delivers change
 * messages from registration in onCreate until onDestroy. Edit and share hand the same id to their
 * screens.
 */
package com.cysalin.timemachine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.CountdownPresenter;
import com.cysalin.timemachine.mvp.view.CountdownView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The countdown card of one event of a list, with edit and share. The card is shown again on each
 * EventDayMatter, and the screen closes once the event is gone.
 */
public class DayMatterDetailActivity extends BaseActivity<CountdownView, CountdownPresenter> implements
        CountdownView, View.OnClickListener {

    private static final String EXTRA_DAY_MATTERS = "EXTRA_DAY_MATTERS";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";

    private TextView titleText;
    private TextView daysText;
    private TextView dateText;

    private int eventId;

    /**
     * The ArrayList travels as a Serializable extra, so ItemDayMatter must be serializable;
     * position must be a valid index, since onCreate reads it with get.
     */
    public static void start(Context context, ArrayList<ItemDayMatter> list, int position) {
        Intent intent = new Intent(context, DayMatterDetailActivity.class);
        intent.putExtra(EXTRA_DAY_MATTERS, list);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected CountdownPresenter createPresenter() {
        return new CountdownPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_matter_detail);
        titleText = findViewById(R.id.detail_tv_title);
        daysText = findViewById(R.id.detail_tv_left_day);
        dateText = findViewById(R.id.detail_tv_date);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.detail_tv_edit).setOnClickListener(this);
        findViewById(R.id.detail_tv_share).setOnClickListener(this);

        ArrayList<ItemDayMatter> matters = (ArrayList<ItemDayMatter>) getIntent().getSerializableExtra(EXTRA_DAY_MATTERS);
        // Only the id is kept and each redraw reloads the event by it; a missing position extra
        // falls back to 0, the first row.
        eventId = matters.get(getIntent().getIntExtra(EXTRA_POSITION, 0)).getId();
        // Stays registered until onDestroy, so an edit or delete made on a screen opened from here
        // reaches this activity while it sits underneath.
        EventBus.getDefault().register(this);
        showCard();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showCard() {
        // Checked on every redraw: after a delete the event no longer exists, so the screen
        // finishes instead of asking the presenter for a missing event.
        if (!DataManagerProvider.getInstance().isEventExists(eventId)) {
            finish();
            return;
        }
        presenter.showCountdown(this, eventId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayMatterChanged(EventDayMatter event) {
        showCard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.detail_tv_edit:
                // true opens the form in edit mode on this event; the EventDayMatter it posts
                // after saving brings this card up to date.
                EditDayMatterActivity.start(this, true, eventId);
                break;
            case R.id.detail_tv_share:
                ShareEventActivity.launch(this, false, eventId);
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void showDays(String days) {
        daysText.setText(days);
    }

    @Override
    public void setDaysColor(int color) {
        daysText.setTextColor(color);
    }

    @Override
    public void showTargetDate(String date) {
        dateText.setText(date);
    }
}
