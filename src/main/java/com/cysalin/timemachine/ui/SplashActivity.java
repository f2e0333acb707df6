/*
 * Serves as the launch screen. On a first launch it shows a consent dialog that cannot be
 * dismissed; otherwise it waits two seconds and moves on to MainActivity. Accepting the dialog
 * records that the first launch is over and then takes the same two-second path, while refusing
 * kills the process. Delayed navigation runs through one lazily created main-thread Handler, and
 * onDestroy empties it so a pending jump does not fire after the activity is gone.
 */
package com.cysalin.timemachine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalin.timemachine.MainActivity;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.dialog.PrivacyDialog;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.SplashPresenter;
import com.cysalin.timemachine.mvp.view.SplashView;
import com.cysalin.timemachine.support.SettingsUtils;

public class SplashActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView {

    /**
     * Created on first use by runDelayed and shared by every delayed task, so onDestroy can cancel
     * all of them at once.
     */
    private Handler mainHandler;

    /**
     * Builds the dialog text by appending fixed pieces and turns the two document titles into
     * coloured links.
     */
    private void showAgreementDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setTitleText("平台使用规范");
        // Both cancel flags are off, so the back key and outside taps cannot close the dialog;
        // only its two buttons do.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);

        String text1 = String.format("欢迎使用%1$s！\n为了保障客户端的正常运行及能够向您提供更全面的功能服务，在使用前，请认真阅读以下内容!", getString(R.string.app_name));
        String text2 = String.format("为了保障%1$s能开始截取您的屏幕上显示的所有内容，我们将可能向系统申请以下权限：", getString(R.string.app_name));
        String text3 = "读写存储权限，用于存储应用数据；";
        String text4 = "安装软件权限，用于升级APP使用；";
        String text5 = "收集设备信息（包括但不限于IMEI/Mac/Android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI /地理位置等），用于数据统计分析等功能使用。";
        String text6 = "以上权限都是系统公开权限。您可参考";
        String text7 = "《服务协议》";
        String text8 = "和";
        String text9 = "《隐私政策》";
        String text10 = "。您需要同意并接受全部条款后再开始我们的服务。";

        SpannableStringBuilder spannableString = new SpannableStringBuilder()
                .append(text1)
                .append(text2);
        spannableString.append(text3);
        spannableString.append(text4);
        spannableString.append(text5);
        spannableString.append(text6);

        // start and end bracket exactly the text appended between them: if the builder holds N
        // characters, the six-character title spans N to N+6. Exclusive bounds keep text appended
        // afterwards uncoloured and unclickable.
        int start = spannableString.length();
        spannableString.append(text7);
        int end = spannableString.length();

        // Tapping this link opens UserAgreeActivity without dismissing the dialog.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, UserAgreeActivity.class));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableString.append(text8);

        // Same bracketing for the privacy link, recomputed after the connecting text has been
        // appended.
        start = spannableString.length();
        spannableString.append(text9);
        end = spannableString.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.append(text10);

        privacyDialog.setContentText(spannableString);
        privacyDialog.setBottomButton("同意", v -> {
            // 点击同意
            privacyDialog.dismiss();
            // Stored before the delay, so the dialog is not shown again on the next launch even if
            // the user leaves during the two seconds.
            SettingsUtils.setFirstLaunch(SplashActivity.this, false);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }, 2000);
        });
        privacyDialog.setTopButton("不同意并退出", v -> {
            privacyDialog.dismiss();
            // Ends the process without storing anything, so the dialog appears again on the next
            // launch.
            Process.killProcess(Process.myPid());
        });
        privacyDialog.show();

    }


    /**
     * Posts the runnable on the main thread after the given delay.
     * A negative delay is treated as no delay.
     *
     * @param r     Runnable that should be executed.
     * @param delay The delay in milliseconds
     */
    public void runDelayed(@NonNull final Runnable r, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(r, delay < 0 ? 0 : delay);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The flag read here is cleared by the agree button in showAgreementDialog.
        if (SettingsUtils.isFirstLaunch(this)) {
            showAgreementDialog();
        } else {
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish removes the splash, so Back from MainActivity does not return here,
                    // and the override sets the animation for this switch.
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so a destroyed splash does not launch
        // MainActivity afterwards.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
