/*
 * Shows the time books as a three-column grid and opens a screen for the tapped cell. The fragment
 * owns the sorts list it hands to BookListAdapter, and showSorts refills that list in place and
 * notifies the adapter. The presenter loads the sorts when the view is created and again whenever
 * EventBus delivers a saved sort or a sort-deletion message. The subscription lasts from
 * onCreateView to onDestroyView.
 */
package com.cysalin.timemachine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.mvp.BaseFragment;
import com.cysalin.timemachine.mvp.presenter.SortListPresenter;
import com.cysalin.timemachine.mvp.view.BookManagerView;
import com.cysalin.timemachine.ui.adapter.BookListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Books tab: the add cell, then 全部 (sort id 0, all events, never stored), then every stored sort.
 */
public class BookFragment extends BaseFragment<BookManagerView, SortListPresenter> implements BookManagerView {

    private static final int SPAN_COUNT = 3;

    private RecyclerView bookRecycler;
    private BookListAdapter bookAdapter;
    /**
     * Passed to BookListAdapter in setupAdapter; showSorts refills this same list object rather
     * than replacing it.
     */
    private List<Event.Sort> sorts = new ArrayList<>();

    @Override
    protected SortListPresenter createPresenter() {
        return new SortListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates and attaches the presenter first.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        bookRecycler = view.findViewById(R.id.main_rv_books);
        setupAdapter();
        // Unregistered in onDestroyView, so reload messages arrive only while this fragment has a
        // view.
        EventBus.getDefault().register(this);
        presenter.loadSortList(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showSorts(List<Event.Sort> sorts) {
        // Refills the list the adapter holds.
        this.sorts.clear();
        // The all-books entry goes first on every refill, so it keeps a fixed slot ahead of the
        // stored sorts.
        this.sorts.add(createAllSort());
        this.sorts.addAll(sorts);
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * A sort was created or updated (SortPresenter posts a plain Event).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortSaved(Event event) {
        presenter.loadSortList(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayMatterEvent(EventDayMatter event) {
        // Only sort deletions reload the grid; other EventDayMatter names, such as event adds or
        // edits, are ignored here.
        if ("EVENT_DELETE_SORT_MATTER".equals(event.getEvent())) {
            presenter.loadSortList(getActivity());
        }
    }

    private Event.Sort createAllSort() {
        Event.Sort all = new Event.Sort();
        // Id 0 is the value DayMatterFragment treats as all books when this entry is chosen.
        all.setId(0);
        all.setName(getString(R.string.main_all_books));
        all.setImageBackRes("book_bg_icon/cover_4.png");
        return all;
    }

    private void setupAdapter() {
        bookAdapter = new BookListAdapter(getActivity(), sorts);
        // Set before the adapter binds any row, since rows take the listener when bound.
        bookAdapter.setListener(new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens AddTypeActivity; any other position is looked up through the
                // adapter's getSort and sent as the serializable eventSort extra.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), AddTypeActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), BookTypeActivity.class);
                intent.putExtra("eventSort", bookAdapter.getSort(position));
                startActivity(intent);
            }
        });
        // SPAN_COUNT of 3 puts three cells in each row, so the add cell, 全部 and two stored sorts
        // fill one row and start a second.
        bookRecycler.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        bookRecycler.setAdapter(bookAdapter);
    }
}
