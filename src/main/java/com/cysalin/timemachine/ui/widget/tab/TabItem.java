package com.cysalin.timemachine.ui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.u0;

/**
 * Carries a tab's title, icon and flags, fixed at construction from the given attrs. Nothing here
 * draws.
 */
public final class TabItem extends View {
    final CharSequence title;
    final Drawable icon;
    final int flags;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final u0 array = u0.E(context, attrs,
                d.b.a.a.a.o.gd);
        title = array.x(2);
        icon = array.h(0);
        flags = array.u(1, 0);
        array.H();
    }
}
