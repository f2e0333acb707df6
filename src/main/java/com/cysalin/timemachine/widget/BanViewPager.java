/*
 * A `ViewPager` whose swiping can be switched off, and is off by default; `setNoScroll(false)`
 * turns it back on. While off, the pager neither intercepts nor consumes touches. Page changes
 * made in code still work.
 */
package com.cysalin.timemachine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 */

public class BanViewPager extends ViewPager {
    private boolean scrollDisabled = true;
    
    public BanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BanViewPager(Context context) {
        super(context);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch stream to the child views, so pages can still handle
        // their own touches.
        if (scrollDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollDisabled) {
            // Not consuming the event lets it pass back up to the parent views.
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
    
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    
    public void setNoScroll(boolean noScroll) {
        this.scrollDisabled = noScroll;
    }
}
