/*
 * Serves the collection widget's rows. onGetViewFactory hands out a factory that loads every
 * stored Event in onDataSetChanged and builds one RemoteViews row per event in getViewAt. Each row
 * holds the title, the day count worded by its sign, and a fill-in intent carrying the event id
 * and row position. Row ids are event ids and there is a single row type.
 */
package com.cysalin.timemachine.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Feeds the rows of MatterAppWidget's list: one row per stored event with its title and days.
 */
public class ListViewService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(getApplicationContext());
    }

    private static class ListRemoteViewsFactory implements RemoteViewsFactory {

        private final Context context;
        /**
         * Empty until the first onDataSetChanged, so getCount is 0 before any load.
         */
        private List<Event> events = new ArrayList<>();

        ListRemoteViewsFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        /**
         * Reloads the events; the widget calls this whenever its list data changes.
         */
        @Override
        public void onDataSetChanged() {
            // Loads all events with no filter or ordering and replaces the list, so rows follow
            // the order the store returns.
            events = DataSupport.findAll(Event.class);
        }

        @Override
        public void onDestroy() {
            events.clear();
        }

        @Override
        public int getCount() {
            return events.size();
        }

        /**
         * Words the days as MatterAdapter does: "还有 N天", "今天 0天" or "已经 N天".
         */
        @Override
        public RemoteViews getViewAt(int position) {
            Event event = events.get(position);
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.item_widget_matter);
            // The month is stored 1-based and passed 0-based.
            int leftDay = DateUtils.daysUntil(event.getYear(), event.getMonth() - 1, event.getDay());
            String days;
            // A date 3 days past gives leftDay -3, which the last branch turns into 3 by negating
            // it.
            if (leftDay > 0) {
                days = context.getString(R.string.has) + " " + leftDay + "天";
            } else if (leftDay == 0) {
                days = context.getString(R.string.today) + " " + leftDay + "天";
            } else {
                days = context.getString(R.string.already) + " " + (leftDay * -1) + "天";
            }
            rv.setTextViewText(R.id.widget_item_title, event.getTitle());
            rv.setTextViewText(R.id.widget_item_days, days);

            // Filled into MatterAppWidget's pending intent template.
            Intent fillInIntent = new Intent();
            fillInIntent.putExtra(MatterAppWidget.EXTRA_DO, event.getId());
            fillInIntent.putExtra("pos", position);
            rv.setOnClickFillInIntent(R.id.widget_item_root, fillInIntent);
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Event ids serve as row ids; with hasStableIds true the host can match rows across
            // reloads by them.
            return events.get(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
