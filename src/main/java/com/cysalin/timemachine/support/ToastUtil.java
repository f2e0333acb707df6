package com.cysalin.timemachine.support;

import android.widget.Toast;

import com.cysalin.lib.common.app.App;

/**
 * Shows toasts on the application context, so callers need no activity.
 */
public final class ToastUtil {

    public static final ToastUtil instance = new ToastUtil();

    private ToastUtil() {
    }

    public void showShort(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }
}
