/*
 * Loads events, either all of them or those of one sort, and turns each into an ItemDayMatter
 * item. It then picks one highlighted item whose title, remaining days, colour and target date
 * fill the header of the detail view. Both load methods pass successful results to
 * bindDayMatterDetail; a failed load makes no view call.
 */
package com.cysalin.timemachine.mvp.presenter;

import android.content.Context;

import com.cysalin.lib.common.util.logger.AppLogger;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.ResponseCallback;
import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.DayMatterDetailView;
import com.cysalin.timemachine.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DayMatterDetailPresenter extends BasePresenter<DayMatterDetailView> {

    public DayMatterDetailPresenter() {
    }

    /**
     * Builds the items in input order and chooses the header item. Among events marked top, the
     * one with the largest lastUpdateTime wins, and because the comparison is strict, a tie keeps
     * the earlier one. If no event is marked top, the first item is used.
     */
    private void bindDayMatterDetail(Context context,List<Event> eventList) {
 
        List<ItemDayMatter> items = new ArrayList<>();
        ItemDayMatter topItem = null;
        for (Event event : eventList) {
            ItemDayMatter itemDayMatter = new ItemDayMatter();
            itemDayMatter.setId(event.getId());
            // leftDay is the number of days until the date, negative once it has passed. The month
            // is shifted down by one for DateUtils, while setMonth keeps the stored value.
            itemDayMatter.setLeftDay(DateUtils.daysUntil(event.getYear(), event.getMonth() - 1, event.getDay()));
            itemDayMatter.setTitle(event.getTitle());
            itemDayMatter.setYear(event.getYear());
            itemDayMatter.setMonth(event.getMonth());
            itemDayMatter.setDay(event.getDay());
            itemDayMatter.setWeekDay(event.getWeekDay());
            itemDayMatter.setLastUpdateTime(event.getLastUpdateTime());

            items.add(itemDayMatter);
            if (event.isTop() && (topItem == null || itemDayMatter.getLastUpdateTime() > topItem.getLastUpdateTime())) {
                topItem = itemDayMatter;
            }
        }

        if (topItem == null && items.size() > 0) {
            topItem = items.get(0);
        }
        // An empty list shows the empty state. In the else branch topItem is never null, because a
        // non-empty list always set it above.
        if (items.size() == 0) {
            viewRef.get().showEmpty();
        } else {
            viewRef.get().showDayMatters(items);
            String matterTitle;
            String matterLeft;

            int matterResId;
            String targetDate;
            // Three cases: a future date shows the count in the have colour (leftDay 12 shows 12),
            // today shows 0 in the now colour, and a past date shows the absolute count in the ago
            // colour (leftDay -4 shows 4).
            if (topItem.getLeftDay() > 0) {
                matterResId = R.color.time_machine_have;
                matterTitle = context.getResources().getString(R.string.distance) + topItem.getTitle()
                        + context.getResources().getString(R.string.left);
                matterLeft = topItem.getLeftDay() + "";
            } else if (topItem.getLeftDay() == 0) {
                matterResId = R.color.time_machine_now;
                matterTitle = topItem.getTitle() + context.getResources().getString(R.string.toagain)
                        + context.getResources().getString(R.string.now);
                matterLeft = topItem.getLeftDay() + "";
            } else {
                matterResId = R.color.time_machine_ago;
                matterTitle = topItem.getTitle() + context.getString(R.string.already);
                matterLeft = topItem.getLeftDay() * -1 + "";
            }
            viewRef.get().showMatterTitle(matterTitle);
            viewRef.get().showLeftDays(matterLeft, matterResId);

            String target = context.getString(R.string.target_date);
            // The item keeps the stored month, so it is shifted by one here just as in the loop.
            targetDate = DateUtils.formatDateWithWeekAndText(context,
                    topItem.getYear(), topItem.getMonth() - 1, topItem.getDay(), topItem.getWeekDay());
            String bindDate = target + targetDate;
            viewRef.get().showTargetDate(bindDate);
        }
    }

    /**
     * 加载事件详情
     */
    public void loadDayMatterDetail(Context context) {
        AppLogger.instance.debug("getdaymasterData: ");
        // The callback reaches bindDayMatterDetail, which reads viewRef, so the view must still be
        // attached when the data arrives.
        dataManager.loadAllEvents(new ResponseCallback<List<Event>>() {
            @Override
            public void onSuccess(List<Event> t) {
                bindDayMatterDetail(context,t);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void loadDayMatterDetailBySort(Context context,int sortId) {
        AppLogger.instance.debug("getdaymasterData: with sortId");
        // sortId goes unchanged to the data source's sort query, and results take the same binding
        // path as the full load.
        dataManager.loadEventsBySort(sortId, new ResponseCallback<List<Event>>() {
            @Override
            public void onSuccess(List<Event> t) {
                bindDayMatterDetail(context,t);
            }

            @Override
            public void onError(String error) {

            }
        });
    }



}
