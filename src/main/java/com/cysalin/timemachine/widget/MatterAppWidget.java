/*
 * Drives a home-screen widget that shows a list. `onUpdate` builds a fresh view tree for each
 * widget id, with the list backed by `ListViewService`. It then attaches the click intents and
 * pushes the views to the widget manager. `onReceive` runs the default dispatch and then, for any
 * broadcast, asks the manager to reload the list data of every instance.
 */
package com.cysalin.timemachine.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.cysalin.timemachine.MainActivity;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.ui.EditDayMatterActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implementation of App Widget functionality.
 */
public class MatterAppWidget extends AppWidgetProvider {

    /**
     * Written by `buildViews` and read by `bindIntents`, so for each widget id, `buildViews` must
     * run first.
     */
    private RemoteViews rv;
    private List<Event> events = new ArrayList<>();

    public static final String ACTION_DONE = "com.bikao.timemachine.widget.ACTION_DONE";
    public static final String EXTRA_UPDATE = "com.bikao.timemachine.widget.EXTRA_UPDATE";
    public static final String EXTRA_DO = "com.bikao.timemachine.widget.EXTRA_DO";

    public static final int DEFAULT_TYPE = 1;

    private RemoteViews buildViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        rv = new RemoteViews(context.getPackageName(), R.layout.matter_app_widget);
        events = DataSupport.findAll(Event.class);
        // listView的数据源
        Intent intent = new Intent(context, ListViewService.class);
        rv.setRemoteAdapter(R.id.appwidget_list, intent);
        // The platform shows the `android.R.id.empty` view in place of the list whenever the
        // adapter has no items.
        rv.setEmptyView(R.id.appwidget_list, android.R.id.empty);
        return rv;
    }

    private void bindIntents(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // listView事件响应
        Intent i = new Intent(context, MatterAppWidget.class);
        i.setAction(ACTION_DONE);
        // Intent data takes part in PendingIntent matching, which compares intents with
        // `filterEquals`, unlike extras.
        i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
        // A template: the list items supply fill-in intents that are merged into it when an item
        // is clicked. `FLAG_UPDATE_CURRENT` makes an existing matching PendingIntent take this
        // intent's extras.
        PendingIntent doPending = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setPendingIntentTemplate(R.id.appwidget_list, doPending);
        // 顶部响应
        Intent toTimeMachine = new Intent(context, MainActivity.class);
        // Shares request code 0 with the add intent below, but the target components differ, so
        // the two PendingIntents stay distinct.
        PendingIntent titleSetting = PendingIntent.getActivity(context, 0, toTimeMachine, 0);
        rv.setOnClickPendingIntent(R.id.appwidget_text, titleSetting);
        // 新增页面跳转
        Intent toItemSetting = new Intent(context, EditDayMatterActivity.class);
        toItemSetting.putExtra(EditDayMatterActivity.EXTRA_EDIT_MODE, false);
        toItemSetting.putExtra(EditDayMatterActivity.EXTRA_EVENT_ID, -1);
        PendingIntent itemSetting = PendingIntent.getActivity(context, 0, toItemSetting, 0);
        rv.setOnClickPendingIntent(R.id.appwidget_add, itemSetting);
        // 需要更新appWidget
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(ACTION_DONE)) {
            Bundle bundle = intent.getExtras();
            bundle.getInt(EXTRA_DO);
            int position = intent.getIntExtra("pos", 0);
        }
        super.onReceive(context, intent);
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, MatterAppWidget.class);
        // Runs for every broadcast the provider receives. It makes each instance's list adapter
        // reload its data from the service.
        mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.appwidget_list);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Reassigns the same object `buildViews` already stored in `rv`, then `bindIntents`
            // pushes it to this widget id.
            rv = buildViews(context, appWidgetManager, appWidgetId);
            bindIntents(context, appWidgetManager, appWidgetId);
        }
    }
}
