package com.cysalin.timemachine.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserUtils {

    private BrowserUtils() {
    }

    /**
     * Opens the url in the browser; a new task, so the application context may start it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
