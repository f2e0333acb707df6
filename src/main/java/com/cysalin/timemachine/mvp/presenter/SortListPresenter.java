/*
 * Loads every sort through the data source and gives the list to the view. It then posts a
 * SimpleEvent on the default EventBus so that subscribers learn the sorts were loaded.
 */
package com.cysalin.timemachine.mvp.presenter;

import android.content.Context;

import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.ResponseCallback;
import com.cysalin.timemachine.event.SimpleEvent;
import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.BookManagerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SortListPresenter extends BasePresenter<BookManagerView> {

    /**
     * 加载全部分组
     */
    public void loadSortList(Context context) {
        dataManager.loadSorts(context, new ResponseCallback<List<Event.Sort>>() {
            @Override
            public void onSuccess(List<Event.Sort> t) {
                // Uses viewRef directly, so the view must still be attached when the callback
                // fires.
                viewRef.get().showSorts(t);
                SimpleEvent simpleEvent = new SimpleEvent();
                // Posted only after the view has the list, and only on success.
                EventBus.getDefault().post(simpleEvent);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
