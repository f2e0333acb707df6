/*
 * Creates, edits and deletes sorts from an activity, then signals the change on the default
 * EventBus and closes that activity. Creation calls save on the new sort, and editing goes through
 * the data source. Deletion first asks for confirmation in a dialog, then removes the sort's
 * events before the sort itself.
 */
package com.cysalin.timemachine.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.ResponseCallback;
import com.cysalin.timemachine.dialog.PrivacyDialog;
import com.cysalin.timemachine.event.EventDayMatter;
import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.AddTypeView;
import com.cysalin.timemachine.support.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SortPresenter extends BasePresenter<AddTypeView> {

    public void createSort(Activity context, String sortName, String imageName, String bgImageName) {
        Event.Sort sort = new Event.Sort();
        sort.setName(sortName);
        // Image names are stored as relative paths under book_icon/ and book_bg_icon/, so an
        // imageName of star.png becomes book_icon/star.png.
        sort.setImageRes("book_icon/" + imageName);
        sort.setImageBackRes("book_bg_icon/" + bgImageName);
        // A sort created here is never marked as the default sort.
        sort.setDefaultSort(false);
        sort.save();
        Event messageEvent = new Event();
        // An empty Event serves only as a change signal to subscribers.
        EventBus.getDefault().post(messageEvent);

        context.finish();
    }

    /**
     * 删除本页面的时光本id对应的sort相关的所有事件，然后再删除时光本
     */
    public  void deleteSort(final Activity context, final Event.Sort curSort) {
        final PrivacyDialog dialog = new PrivacyDialog(context);
        dialog.setTitleText("删除时光本");
        dialog.setContentText("删除后，此时光本内的事件也将一起删除，是否删除？");
        dialog.setBottomButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the sort's events are loaded.
                dialog.dismiss();
                dataManager.loadEventsBySort(curSort.getId(), new ResponseCallback<List<Event>>() {
                    @Override
                    public void onSuccess(List<Event> t) {
                        if (t != null && t.size() > 0) {
                            for (Event event : t) {
                                // Each event's existence is checked before it is deleted, so ids
                                // that are already gone are skipped.
                                if (dataManager.isEventExists(event.getId())) {
                                    dataManager.deleteEvent(event.getId());
                                }
                            }
                        }
                        // The sort is removed only after its events, and only when the load
                        // succeeds; on an error it stays and a failure toast is shown.
                        curSort.delete();
                        EventDayMatter eventDayMatter = new EventDayMatter();
                        // Subscribers tell this deletion apart from other messages by the
                        // EVENT_DELETE_SORT_MATTER tag.
                        eventDayMatter.setEvent("EVENT_DELETE_SORT_MATTER");
                        EventBus.getDefault().post(eventDayMatter);
                        context.finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.instance.showShort("删除失败");
                    }
                });
            }
        });
        dialog.setTopButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 更新时光本
     */
    public void updateSort(Activity context, Event.Sort curSort, String sortName, String imageName, String bgImageName) {
        curSort.setName(sortName);
        curSort.setImageRes("book_icon/" + imageName);
        curSort.setImageBackRes("book_bg_icon/" + bgImageName);
        // Editing also clears the default flag, so an edited default sort is no longer the
        // default.
        curSort.setDefaultSort(false);
        // Unlike createSort, changes are written through the data source rather than by save on
        // the object.
        dataManager.saveSort(curSort);
        Event messageEvent = new Event();
        EventBus.getDefault().post(messageEvent);
        context.finish();
    }

}
