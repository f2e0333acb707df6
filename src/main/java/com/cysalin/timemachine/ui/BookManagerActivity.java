/*
 * Lists all sorts so one can be picked and sent back to the caller. The list loads in onCreate and
 * reloads whenever an Event is posted on the default EventBus. Tapping a row returns that sort
 * with result code 101 under the "type" extra and finishes. The add button opens AddTypeActivity
 * in create mode. showSorts refills the list that the adapter already holds.
 */
package com.cysalin.timemachine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.SortListPresenter;
import com.cysalin.timemachine.mvp.view.BookManagerView;
import com.cysalin.timemachine.ui.adapter.SortSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookManagerActivity extends BaseActivity<BookManagerView, SortListPresenter> implements
        BookManagerView, View.OnClickListener {

    private RecyclerView sortRecycler;
    private TextView addButton;
    private ImageView backButton;

    private List<Event.Sort> sorts = new ArrayList<>();
    private SortSelectAdapter sortAdapter;
    /**
     * Sort id the adapter highlights, read from the "sortId" extra. It falls back to 1 when the
     * extra is absent.
     */
    private int selectedSortId = -1;

    @Override
    public void showSorts(List<Event.Sort> sorts) {
        this.sorts.clear();
        this.sorts.addAll(sorts);
        sortAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_manager);
        // Paired with unregister in onDestroy. EventBus keeps a reference to each registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        initViews();
        // The adapter is built before the first load is requested, so showSorts has an adapter to
        // notify.
        setupAdapter();
        presenter.loadSortList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SortListPresenter createPresenter() {
        return new SortListPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // 添加时光本
                startActivity(new Intent(this, AddTypeActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setupAdapter() {
        Intent intent = getIntent();
        selectedSortId = intent.getIntExtra("sortId", 1);
        sortRecycler.setLayoutManager(new LinearLayoutManager(this));
        sortAdapter = new SortSelectAdapter(this, sorts);
        sortRecycler.setAdapter(sortAdapter);
        sortAdapter.setSelectedSortId(selectedSortId);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("type", sorts.get(position));
                setResult(101, intent);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceive(Event event) {
        if(event instanceof Event) {
            presenter.loadSortList(this);
        }
    }

    private void initViews() {
        sortRecycler = findViewById(R.id.rv_type);
        addButton = findViewById(R.id.btn_add);
        backButton = findViewById(R.id.iv_back);

        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
}
