/*
 * Sets a view's outline to its bounds, using the API 21 outline calls.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

class OutlineHelper {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
