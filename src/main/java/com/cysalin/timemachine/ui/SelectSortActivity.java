/*
 * Shows the sort-selection layout, with a SelectSortPresenter supplied through createPresenter.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.SelectSortPresenter;
import com.cysalin.timemachine.mvp.view.SelectSortView;

public class SelectSortActivity extends BaseActivity<SelectSortView, SelectSortPresenter> implements SelectSortView {
    @Override
    protected SelectSortPresenter createPresenter() {
        return new SelectSortPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only loads the layout; no view in it is looked up or given a listener here.
        setContentView(R.layout.activity_select_sort);
    }
}
