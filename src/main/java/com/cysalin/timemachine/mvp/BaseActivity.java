/*
 * Base screen for the MVP layer: it creates a presenter in onCreate, gives it this activity as its
 * view, and detaches it in onDestroy, so subclasses only have to supply createPresenter. It also
 * offers toolbar setup with a back arrow and short toasts.
 */
package com.cysalin.timemachine.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cysalin.timemachine.R;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    protected T presenter;
    /**
     * Created on the thread that builds the activity, normally the main thread, so work posted to
     * it runs on the UI thread.
     */
    protected Handler handler = new Handler();

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow calls onBackPressed, so tapping it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Both title helpers set the title before setupToolbar, so the title is already in place when
     * the toolbar becomes the action bar.
     */
    protected void setupToolbarTitleRes(Toolbar toolbar, int titleRes) {
        toolbar.setTitle(titleRes);
        setupToolbar(toolbar);
    }

    protected void setupToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setupToolbar(toolbar);
    }

    protected void showToast(String des) {
        Toast.makeText(this, des, Toast.LENGTH_SHORT).show();
    }

    protected abstract T createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();
        // The subclass must implement V, because this activity is handed to the presenter as its
        // view.
        presenter.attachView((V) this);

    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's view reference before the activity is torn down.
        presenter.detachView();

        super.onDestroy();
    }

}
