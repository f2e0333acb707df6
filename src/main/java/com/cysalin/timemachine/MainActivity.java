package com.cysalin.timemachine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cysalin.timemachine.bean.Result;
import com.cysalin.timemachine.bean.UpdateInfo;
import com.cysalin.timemachine.net.ApiClient;
import com.cysalin.timemachine.ui.BookFragment;
import com.cysalin.timemachine.ui.DayMatterFragment;
import com.cysalin.timemachine.ui.SettingFragment;
import com.cysalin.timemachine.ui.adapter.TabPagerAdapter;
import com.cysalin.timemachine.ui.widget.tab.TabLayout;

import com.cysalin.timemachine.util.BrowserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Main screen: the events, books and settings tabs in a ViewPager, switched by the TabLayout.
 * Both fields are set by MainActivity_ViewBinding.
 */
public class MainActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout mTabLayout;

    /**
     * The main screen that is up, which the update check's result reaches; empty when none is.
     */
    private static WeakReference<MainActivity> current = new WeakReference<>(null);

    private Subscription updateSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds against the decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        initViewPager();
        current = new WeakReference<>(this);
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
    }

    /**
     * Asks the config server on a background thread; ResultMapper hands the answer to
     * onUpdateResult. A failed request (no network, server error) changes nothing.
     */
    private void checkUpdate() {
        String requestTime = String.valueOf(System.currentTimeMillis());
        updateSubscription = ApiClient.create().requestUpdateInfo(AppConfig.PACKAGE_NAME, requestTime)
                .subscribeOn(Schedulers.io())
                .map(ResultMapper.INSTANCE)
                .subscribe(result -> { }, error -> { });
    }

    /**
     * Called by ResultMapper on the request's thread; the main screen that is up shows the result.
     */
    static void onUpdateResult(Result result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MainActivity activity = current.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showUpdate(result);
            }
        });
    }

    /**
     * A served versionCode above the app's shows the update text; its button opens the apk link.
     * A forced update leaves no other way out of the dialog.
     */
    private void showUpdate(Result result) {
        UpdateInfo info = result == null ? null : (UpdateInfo) result.getData();
        if (info == null || info.getVersionInfo() == null) {
            return;
        }
        UpdateInfo.VersionInfoBean versionInfo = info.getVersionInfo();
        try {
            if (versionInfo.getVersionCode() <= getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_title, versionInfo.getVersion()))
                .setMessage(versionInfo.getUpdateInfo())
                .setCancelable(!versionInfo.isUpdateForce())
                .setPositiveButton(R.string.update_now, null);
        if (!versionInfo.isUpdateForce()) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        AlertDialog dialog = builder.show();
        // Set after show, so the button opens the link without closing a forced dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            BrowserUtils.openUrl(this, versionInfo.getApk());
            if (!versionInfo.isUpdateForce()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The page order must match the order of the TabItems in activity_main.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DayMatterFragment());
        fragments.add(new BookFragment());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, fragments));
        mTabLayout.setupWithViewPager(viewPager);
    }
}
