/*
 * Shows the day matters of one sort, passed as the "eventSort" extra, where sort id 0 means all
 * matters. onCreate asks the DayMatterListPresenter for the list, and the presenter answers
 * through showTitle, showMatters or showEmptyState. EventBus events reload the list, switch to
 * another sort, or close the screen when the sort is deleted. Buttons lead to adding a matter,
 * opening a matter's details, or editing the sort in AddTypeActivity.
 */
package com.cysalin.timemachine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.support.ToastUtil;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.DayMatterListPresenter;
import com.cysalin.timemachine.mvp.view.BookTypeView;
import com.cysalin.timemachine.ui.adapter.MatterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookTypeActivity extends BaseActivity<BookTypeView, DayMatterListPresenter> implements
        BookTypeView, View.OnClickListener{

    private TextView titleText;
    private RecyclerView matterRecycler;
    private TextView addDaysButton;
    private LinearLayout emptyContainer;
    private ImageView closeButton;
    private ImageView addBookButton;
    private ImageView editButton;

    private Event.Sort sort;
    private MatterAdapter matterAdapter;
    private ArrayList<ItemDayMatter> matters = new ArrayList<>();
    private String sortName;
    /**
     * Id 0 selects the all-matters query (loadDayMatters) instead of the per-sort one.
     */
    private int sortId = 0;

    @Override
    protected DayMatterListPresenter createPresenter() {
        return new DayMatterListPresenter();
    }

    @Override
    public void showTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void showEmptyState() {
        emptyContainer.setVisibility(View.VISIBLE);
        matterRecycler.setVisibility(View.GONE);
        addDaysButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_image :
                finish();
                break;
            case R.id.add_days_master :
            case R.id.add_book_image :
            case R.id.id_main_cv_no_data :
                EditDayMatterActivity.start(this, false, -1);
                break;
            case R.id.share_image :
                // The sort named "全部" (all) cannot be edited. Any other sort is passed as "Sort",
                // which opens AddTypeActivity in edit mode.
                if(sort != null && sort.getName().equals("全部")) {
                    ToastUtil.instance.showShort("该时光本不可编辑！");
                    return;
                }
                Intent intent = new Intent(this, AddTypeActivity.class);
                intent.putExtra("Sort", sort);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        EventBus.getDefault().register(this);
        // The eventSort extra is required, because its id and name are read right away.
        sort = (Event.Sort) getIntent().getSerializableExtra("eventSort");
        sortId = sort.getId();
        sortName = sort.getName();
        initViews();
        setupAdapter();
        if (sortId == 0) {
            presenter.loadDayMatters(this);
        } else {
            presenter.loadDayMattersBySort(this, sortId);
        }

        // For a sort named "Work" the title reads "Work·时光本". The all sort also hides the edit
        // button, matching the refusal in onClick.
        if (!TextUtils.isEmpty(sortName)) {
            if(sortName.equals("全部")) {
                editButton.setVisibility(View.GONE);
            }

            titleText.setText(sortName+"·时光本");
        } else {
            titleText.setText("全部·时光本");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMatters(List<ItemDayMatter> matters) {
        // The add button is shown before the null check. A null list therefore leaves the previous
        // list or empty state as it was, but still offers adding.
        addDaysButton.setVisibility(View.VISIBLE);
        if (matters == null) {
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        matterRecycler.setVisibility(View.VISIBLE);
        // The list is refilled in place because the adapter and the detail screen's launch both
        // use this same list object.
        this.matters.clear();
        this.matters.addAll(matters);
        matterAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayMatterEvent(EventDayMatter event){
        if(event == null) {return;}
        switch(event.getEvent()){
            // Deleting the shown sort closes this screen.
            case "EVENT_DELETE_SORT_MATTER": // 删除时光本
                finish();
                break;
            // Changes to matters reload the list for the current sortId.
            case "EVENT_MODIFY_DAY_MATTER":
            case "EVENT_DELETE_DAY_MATTER": // 删除日常事件
            case "EVENT_ADD_DAY_MATTER": // 添加事件
                presenter.loadDayMattersBySort(this, sortId);
                break;
            case "EVENT_SELECT_DISPLAY_SORT_LIST": // 选择时光本
                // Only this event switches the screen to another sort; the others reload its own.
                sortId = event.getSortId();
                if(sortId == 0) {
                    presenter.loadDayMatters(this);
                } else {
                    presenter.loadDayMattersBySort(this, sortId);
                }
                break;
        }

    }

    private void initViews() {
        titleText = findViewById(R.id.book_name);
        matterRecycler = findViewById(R.id.day_matter_rv);
        addDaysButton = findViewById(R.id.add_days_master);
        emptyContainer = findViewById(R.id.id_main_cv_no_data);
        closeButton = findViewById(R.id.close_image);
        addBookButton = findViewById(R.id.add_book_image);
        editButton = findViewById(R.id.share_image);

        closeButton.setOnClickListener(this);
        addDaysButton.setOnClickListener(this);
        emptyContainer.setOnClickListener(this);
        addBookButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    private void setupAdapter() {
        // The adapter wraps the shared matters list, so showMatters only needs to refill it and
        // notify.
        matterAdapter = new MatterAdapter(this, matters);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        matterRecycler.setLayoutManager(manager);
        matterRecycler.setAdapter(matterAdapter);
        matterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the whole list and the tapped index, not just the tapped
                // item.
                DayMatterDetailActivity.start(BookTypeActivity.this, matters, position);

            }
        });
    }

}
