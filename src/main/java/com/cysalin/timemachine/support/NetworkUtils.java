/*
 * Reports whether the device has a connected network, asking the system connectivity service
 * through the shared application context, so callers pass no context.
 */
package com.cysalin.timemachine.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cysalin.lib.common.app.App;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the system reports a connected network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
