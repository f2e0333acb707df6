/*
 * Tracks whether the app is launching for the first time with a boolean kept in the "TimeMachine"
 * preferences file.
 */
package com.cysalin.timemachine.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtils {
    public static final String USER_NAME_KEY = "UserName";
    public static final String USER_KEY = "UserKey";
    public static final String VIP_KEY = "VipKey";
    public static final String VIP_NAME_KEY = "VipName";

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TimeMachine", Context.MODE_PRIVATE);
        // Defaults to true, so a first launch is reported until setFirstLaunch(false) has been
        // stored.
        boolean isFirst = sharedPreferences.getBoolean("first", true);
        return isFirst;
    }

    public static void setFirstLaunch(Context context, boolean first) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TimeMachine", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first", first);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later isFirstLaunch already sees the new value.
        editor.apply();
    }
}
