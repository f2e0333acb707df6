/*
 * Lists the events of one time book and features one of them in a card above the list. The chosen
 * book lives in sortId and sortName. loadMatters writes the book label and asks
 * DayMatterDetailPresenter to load that book, and the presenter answers through showEmpty or
 * showDayMatters plus the card setters. The book changes when BookManagerActivity returns a sort,
 * and falls back to all books when the shown one is deleted. Taps open the add form, the modify
 * screen for the card, the book chooser, or the detail screen for a row.
 */
package com.cysalin.timemachine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.mvp.BaseFragment;
import com.cysalin.timemachine.mvp.presenter.DayMatterDetailPresenter;
import com.cysalin.timemachine.mvp.view.DayMatterDetailView;
import com.cysalin.timemachine.ui.adapter.MatterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Events tab: the top event's card over the list of the chosen time book's events. Sort id 0
 * stands for all books.
 */
public class DayMatterFragment extends BaseFragment<DayMatterDetailView, DayMatterDetailPresenter> implements
        DayMatterDetailView, View.OnClickListener {

    /**
     * Used both as the request code sent to BookManagerActivity and as the result code checked in
     * onActivityResult.
     */
    private static final int REQUEST_SELECT_SORT = 101;

    private TextView bookText;
    private View topCard;
    private TextView matterTitleText;
    private TextView leftDaysText;
    private TextView targetDateText;
    private RecyclerView matterRecycler;
    private View emptyContainer;

    private MatterAdapter matterAdapter;
    private ArrayList<ItemDayMatter> matters = new ArrayList<>();
    /**
     * 0 together with a null sortName means all books, and the label then shows the main_all_books
     * string.
     */
    private int sortId = 0;
    private String sortName;
    /**
     * -1 while no event is on the card; set from the loaded rows in showDayMatters and reset in
     * showEmpty.
     */
    private int topEventId = -1;

    @Override
    protected DayMatterDetailPresenter createPresenter() {
        return new DayMatterDetailPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates and attaches the presenter first.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_day_matter, container, false);
        initViews(view);
        setupAdapter();
        // Kept registered until onDestroyView, so adds, edits and deletes made on other screens
        // reload the list while this view exists.
        EventBus.getDefault().register(this);
        loadMatters();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_tv_add_matter:
            case R.id.main_ll_no_matter:
                // false with id -1 opens the form to add a new event.
                EditDayMatterActivity.start(getActivity(), false, -1);
                break;
            case R.id.main_card_top_matter:
                // Passes the id chosen by findTopEventId; showEmpty hides the card at the same
                // moment it sets the id to -1.
                ModifyDayMatterActivity.start(getActivity(), topEventId);
                break;
            case R.id.main_tv_book:
                Intent intent = new Intent(getActivity(), BookManagerActivity.class);
                intent.putExtra("sortId", sortId);
                startActivityForResult(intent, REQUEST_SELECT_SORT);
                break;
        }
    }

    /**
     * BookManagerActivity answers with result code 101 and the chosen sort under "type".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or a missing intent leaves the current book unchanged.
        if (resultCode == REQUEST_SELECT_SORT && data != null) {
            Event.Sort sort = (Event.Sort) data.getSerializableExtra("type");
            if (sort != null) {
                sortId = sort.getId();
                sortName = sort.getName();
                loadMatters();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayMatterEvent(EventDayMatter event) {
        // A deleted book that is on show falls back to all books.
        if ("EVENT_DELETE_SORT_MATTER".equals(event.getEvent()) && DataSupport.find(Event.Sort.class, sortId) == null) {
            sortId = 0;
            sortName = null;
        }
        loadMatters();
    }

    @Override
    public void showEmpty() {
        topEventId = -1;
        // Cleared as well, so the hidden list holds no rows from the previous book.
        matters.clear();
        matterAdapter.notifyDataSetChanged();
        topCard.setVisibility(View.GONE);
        matterRecycler.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDayMatters(List<ItemDayMatter> items) {
        // Refills the list the adapter holds, so row positions index this same list.
        matters.clear();
        matters.addAll(items);
        matterAdapter.notifyDataSetChanged();
        // Worked out from the rows after the refill; the card's text itself arrives through
        // showMatterTitle, showLeftDays and showTargetDate.
        topEventId = findTopEventId(items);
        topCard.setVisibility(View.VISIBLE);
        matterRecycler.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMatterTitle(String title) {
        matterTitleText.setText(title);
    }

    @Override
    public void showLeftDays(String days, int colorRes) {
        leftDaysText.setText(days);
        // colorRes is a colour resource id, resolved against the activity here, not a colour
        // value.
        leftDaysText.setTextColor(ContextCompat.getColor(getActivity(), colorRes));
    }

    @Override
    public void showTargetDate(String date) {
        targetDateText.setText(date);
    }

    private void loadMatters() {
        // For example, sortName 工作 fills the main_book_chooser format with that name, while a null
        // name fills it with the all-books string.
        bookText.setText(getString(R.string.main_book_chooser,
                sortName != null ? sortName : getString(R.string.main_all_books)));
        presenter.loadDayMatterDetailBySort(getActivity(), sortId);
    }

    /**
     * Same rule as DayMatterDetailPresenter: the latest-updated top event, else the first row.
     */
    private int findTopEventId(List<ItemDayMatter> items) {
        ItemDayMatter topItem = null;
        for (ItemDayMatter item : items) {
            // Each row's event is looked up to read its top flag, so this costs one lookup per
            // row.
            Event event = DataManagerProvider.getInstance().getEventById(item.getId());
            if (event != null && event.isTop()
                    && (topItem == null || item.getLastUpdateTime() > topItem.getLastUpdateTime())) {
                topItem = item;
            }
        }
        // With no top event the first row is used; an empty list gives -1.
        if (topItem == null && items.size() > 0) {
            topItem = items.get(0);
        }
        return topItem != null ? topItem.getId() : -1;
    }

    private void initViews(View view) {
        bookText = view.findViewById(R.id.main_tv_book);
        topCard = view.findViewById(R.id.main_card_top_matter);
        matterTitleText = view.findViewById(R.id.main_tv_matter_title);
        leftDaysText = view.findViewById(R.id.main_tv_left_days);
        targetDateText = view.findViewById(R.id.main_tv_target_date);
        matterRecycler = view.findViewById(R.id.main_rv_matters);
        emptyContainer = view.findViewById(R.id.main_ll_no_matter);

        bookText.setOnClickListener(this);
        topCard.setOnClickListener(this);
        emptyContainer.setOnClickListener(this);
        view.findViewById(R.id.main_tv_add_matter).setOnClickListener(this);
    }

    private void setupAdapter() {
        matterAdapter = new MatterAdapter(getActivity(), matters);
        matterRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        matterRecycler.setAdapter(matterAdapter);
        matterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole list and the tapped position; the detail screen reads the event
                // id at that index.
                DayMatterDetailActivity.start(getActivity(), matters, position);
            }
        });
    }
}
