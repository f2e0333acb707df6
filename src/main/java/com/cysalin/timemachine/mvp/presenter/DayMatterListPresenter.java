/*
 * Loads all events, or those of one sort, and shows them as ItemDayMatter rows in the list view,
 * or the empty state when there are none. Both loaders send successful results through
 * bindDayMatters; a failure makes no view call.
 */
package com.cysalin.timemachine.mvp.presenter;

import android.content.Context;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.ResponseCallback;
import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.BookTypeView;
import com.cysalin.timemachine.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DayMatterListPresenter extends BasePresenter<BookTypeView> {

    /**
     * Converts events in order and records for each the days until its date, negative once it has
     * passed. It picks a highlighted item as the detail screen does: the most recently updated top
     * event, or else the first item.
     */
    private void bindDayMatters(Context context, List<Event> events) {
        List<ItemDayMatter> items = new ArrayList<>();
        ItemDayMatter topItem = null;
        for (Event event : events) {
            ItemDayMatter itemDayMatter = new ItemDayMatter();
            itemDayMatter.setId(event.getId());
            // The month is passed to DateUtils minus one; the item itself keeps the stored month.
            itemDayMatter.setLeftDay(DateUtils.daysUntil(event.getYear(), event.getMonth() - 1, event.getDay()));
            itemDayMatter.setTitle(event.getTitle());
            itemDayMatter.setYear(event.getYear());
            itemDayMatter.setMonth(event.getMonth());
            itemDayMatter.setDay(event.getDay());
            itemDayMatter.setWeekDay(event.getWeekDay());
            itemDayMatter.setLastUpdateTime(event.getLastUpdateTime());

            items.add(itemDayMatter);
            // Strict greater-than keeps the first of two top events that share a lastUpdateTime.
            if (event.isTop() && (topItem == null || itemDayMatter.getLastUpdateTime() > topItem.getLastUpdateTime())) {
                topItem = itemDayMatter;
            }
        }

        if (topItem == null && items.size() > 0) {
            topItem = items.get(0);
        }
        // Checked after the top item is chosen, so an empty list never reads topItem.
        if (items.size() == 0) {
            viewRef.get().showEmptyState();
        } else {
            viewRef.get().showMatters(items);

            String target = context.getString(R.string.target_date);
            String targetDate = DateUtils.formatDateWithWeekAndText(context,
                    topItem.getYear(), topItem.getMonth() - 1, topItem.getDay(), topItem.getWeekDay());
            String bindDate = target + targetDate;
        }
    }

    /**
     * 加载全部事件
     */
    public void loadDayMatters(Context context) {
        dataManager.loadAllEvents(new ResponseCallback<List<Event>>() {
            @Override
            public void onSuccess(List<Event> t) {
                bindDayMatters(context, t);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 加载部分分组的事件
     */
    public void loadDayMattersBySort(Context context, int sortId) {
        // sortId goes unchanged to the data source, and results come back through the same binding
        // path as the full load.
        dataManager.loadEventsBySort(sortId, new ResponseCallback<List<Event>>() {
            @Override
            public void onSuccess(List<Event> t) {
                bindDayMatters(context, t);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

}
