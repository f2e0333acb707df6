package com.cysalin.lib.common.util.logger;

import android.util.Log;

/**
 * Writes the app's debug messages to the system log under one tag.
 */
public final class AppLogger {

    public static final AppLogger instance = new AppLogger();

    private static final String TAG = "TimeMachine";

    private AppLogger() {
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}
