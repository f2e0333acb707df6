/*
 * Shows the privacy screen and closes it when the back icon is tapped, with a PrivacyPresenter
 * supplied through createPresenter.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.PrivacyPresenter;
import com.cysalin.timemachine.mvp.view.PrivacyView;

public class PrivacyActivity extends BaseActivity<PrivacyView, PrivacyPresenter> implements PrivacyView {

    private ImageView backIcon;

    @Override
    protected PrivacyPresenter createPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // findViewById only works after setContentView has loaded the layout above; called
        // earlier, it finds no back icon.
        backIcon = findViewById(R.id.ic_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns to the screen that opened it.
                finish();
            }
        });
    }
}
