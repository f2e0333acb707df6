/*
 * Shows the user agreement layout, which the splash consent dialog opens through its link, and
 * closes when the back icon is tapped.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.UserAgreePresenter;
import com.cysalin.timemachine.mvp.view.UserAgreeView;

public class UserAgreeActivity extends BaseActivity<UserAgreeView, UserAgreePresenter> implements UserAgreeView {

    private ImageView backButton;

    @Override
    protected UserAgreePresenter createPresenter() {
        return new UserAgreePresenter();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agree);

        backButton = findViewById(R.id.ic_back);
        // finish returns to whichever screen started this one, such as the splash with its dialog
        // still open.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgreeActivity.this.finish();
            }
        });
    }
}
