/*
 * Holds a weak reference to the view and the shared data source, which is taken from
 * DataManagerProvider when the presenter is built. The view can be read between attachView and
 * detachView.
 */
package com.cysalin.timemachine.mvp;

import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.EventDataSource;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {
    protected Reference<V> viewRef;
    protected EventDataSource dataManager;

    public BasePresenter() {
        dataManager = DataManagerProvider.getInstance();
    }


    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    protected V getView() {
        // Throws NullPointerException when called before attachView or after detachView, because
        // viewRef is null then.
        return viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

}
