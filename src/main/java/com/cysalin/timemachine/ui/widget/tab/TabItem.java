/*
 * Reads a tab's title, icon and layout resource from its XML attributes into final fields.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.cysalin.timemachine.R;

/**
 * Carries a tab's title, icon and layout, fixed at construction from the given attrs. Nothing here
 * draws.
 */
public final class TabItem extends View {
    final CharSequence title;
    final Drawable icon;
    final int layoutResId;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.TabItem);
        // Null when the attribute is absent; the same holds for the icon.
        title = array.getText(R.styleable.TabItem_android_text);
        icon = array.getDrawable(R.styleable.TabItem_android_icon);
        // 0 when no layout attribute was given.
        layoutResId = array.getResourceId(R.styleable.TabItem_android_layout, 0);
        // Released only after all three values have been copied into fields, since the typed array
        // must not be read after recycling.
        array.recycle();
    }
}
