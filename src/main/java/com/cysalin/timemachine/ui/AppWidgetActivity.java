/*
 * Activity bound to a SortPickerPresenter through the AppWidgetView contract. Its onCreate only
 * calls the superclass and sets no layout of its own.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.SortPickerPresenter;
import com.cysalin.timemachine.mvp.view.AppWidgetView;

public class AppWidgetActivity extends BaseActivity<AppWidgetView, SortPickerPresenter> implements
        AppWidgetView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SortPickerPresenter createPresenter() {
        return new SortPickerPresenter();
    }
}
