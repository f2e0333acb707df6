/*
 * Robolectric tests for the home-screen widget: the click intents of MatterAppWidget's views, the
 * rows that ListViewService's factory builds from stored events, and the reload that a broadcast
 * triggers. Events go into the same data source that the factory reads, dated relative to today.
 * In the broadcast test, the AppWidgetManager's internal service is replaced by a dynamic proxy
 * that records notifyAppWidgetViewDataChanged calls, because that service is the path from the
 * provider to the list's factory.
 */
package com.cysalin.timemachine.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.cysalin.timemachine.MainActivity;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.ui.EditDayMatterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app widget, its rows from ListViewService and their reload on a broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void store(String title, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        Event event = new Event();
        event.setTitle(title);
        // Every stored event uses sort id 1; these tests only check titles and day counts.
        event.setSortId(1);
        event.setYear(day.get(Calendar.YEAR));
        event.setMonth(day.get(Calendar.MONTH) + 1);
        event.setDay(day.get(Calendar.DAY_OF_MONTH));
        DataManagerProvider.getInstance().insertEventRecord(event);
    }

    /** The rows factory, made as the system makes it for the widget's list. */
    private RemoteViewsService.RemoteViewsFactory factory() {
        // The same intent serves to build the service and to ask it for a factory.
        Intent intent = new Intent(app, ListViewService.class);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(ListViewService.class, intent)
                .create().get().onGetViewFactory(intent);
        // onCreate and then onDataSetChanged come in the order the system uses before it asks for
        // a count or views, so the rows are loaded when this returns.
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    private String rowText(RemoteViewsService.RemoteViewsFactory factory, int position, int id) {
        // apply inflates the RemoteViews into a real view, with the FrameLayout as its parent, so
        // child views can be found by id.
        View row = factory.getViewAt(position).apply(app, new FrameLayout(app));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void updateBindsTitleToMainAndAddToEditor() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update for a new widget id and keeps the resulting
        // views, which getViewFor returns inflated.
        int id = widgets.createWidget(MatterAppWidget.class, R.layout.matter_app_widget);
        View view = widgets.getViewFor(id);

        view.findViewById(R.id.appwidget_text).performClick();
        // The clicks fire pending intents, and idling the main looper delivers them before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        view.findViewById(R.id.appwidget_add).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(EditDayMatterActivity.class.getName(), add.getComponent().getClassName());
        // The defaults are the opposite of the expected values, so these checks fail if the extras
        // are missing.
        assertFalse(add.getBooleanExtra("EXTRA_EDIT_MODE", true));
        assertEquals(-1, add.getIntExtra("EXTRA_EVENT_ID", 0));
    }

    @Test
    public void rowsGiveTitleAndDaysOfEachStoredEvent() {
        TimeZone zone = TimeZone.getDefault();
        // UTC has no daylight-saving shifts, so the stored dates and the factory's day counts use
        // one fixed zone; the finally block restores the default for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            store("年会", 3);
            store("体检", 0);
            store("入职", -5);
            RemoteViewsService.RemoteViewsFactory factory = factory();
            // The expected rows are in the order of storing: future, today, past.
            assertEquals(3, factory.getCount());
            assertEquals("年会", rowText(factory, 0, R.id.widget_item_title));
            // A future event reads "还有" with its count, today reads "今天 0天", and the past event
            // shows 5 without a sign.
            assertEquals("还有 3天", rowText(factory, 0, R.id.widget_item_days));
            assertEquals("今天 0天", rowText(factory, 1, R.id.widget_item_days));
            assertEquals("入职", rowText(factory, 2, R.id.widget_item_title));
            assertEquals("已经 5天", rowText(factory, 2, R.id.widget_item_days));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anyBroadcastReloadsTheRows() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MatterAppWidget.class, R.layout.matter_app_widget);
        // Stands in for the system's widget service, which tells the list's factory to reload.
        final List<String> reloads = new ArrayList<>();
        // The interface is internal to the platform, so it is looked up by name and cannot be
        // referenced directly.
        Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
        ReflectionHelpers.setField(AppWidgetManager.getInstance(app), "mService", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
                    if (method.getName().equals("notifyAppWidgetViewDataChanged")) {
                        // The widget ids and the view id are joined into one string, for example
                        // "[id]" followed by the list's view id, which is the single entry
                        // expected later.
                        reloads.add(Arrays.toString((int[]) args[1]) + args[2]);
                    }
                    // Every proxied call returns null, and only the data-changed notice is
                    // recorded.
                    return null;
                }));
        RemoteViewsService.RemoteViewsFactory factory = factory();
        // No event has been stored yet in this test, so the list is empty.
        assertEquals(0, factory.getCount());

        store("体检", 1);
        // The broadcast is addressed to the provider explicitly with ACTION_TIME_CHANGED; the test
        // expects it to cause exactly one reload notice for this widget's list.
        app.sendBroadcast(new Intent(app, MatterAppWidget.class).setAction(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("[" + id + "]" + R.id.appwidget_list), reloads);
        // The notice only reaches the proxy, so the test calls onDataSetChanged itself, as the
        // system would after that notice, and the new event then appears.
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        assertEquals("体检", rowText(factory, 0, R.id.widget_item_title));
    }
}
