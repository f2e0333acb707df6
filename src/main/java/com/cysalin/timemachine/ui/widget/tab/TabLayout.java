/*
 * Builds an equal-width row of tabs, each an icon over a title, from its inflated TabItem
 * children, and keeps one tab selected by index. selectedPosition changes only in setSelectedTab,
 * which is reached from a tab tap or from the ViewPager's page listener; it recolours the tabs and
 * animates indicatorLeft toward the chosen tab's left edge. onLayout snaps indicatorLeft to the
 * selected tab whenever no animation runs, and dispatchDraw paints the indicator there at that
 * tab's width.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalin.timemachine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs built from its TabItem children, one tab per ViewPager page. The selected tab is
 * marked by an indicator along the bottom edge that slides to the newly selected tab.
 */
public class TabLayout extends LinearLayout {
    private static final int ANIMATION_DURATION = 250;
    private static final int NORMAL_TEXT_COLOR = 0xFF999999;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int selectedTextColor;

    /**
     * Starts at 0, so the first tab is marked after inflation and selecting 0 again is ignored.
     */
    private int selectedPosition;
    /**
     * X of the indicator's left edge in this layout's pixels; written by onLayout and by each
     * animation frame.
     */
    private int indicatorLeft;
    private TabAnimator indicatorAnimator;
    private ViewPager viewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary);
        indicatorPaint.setColor(selectedTextColor);
        indicatorHeight = dp(3);
    }

    /**
     * The TabItem children only carry a title and an icon; each is replaced by a tab view built
     * from them, in the same order.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<TabItem> items = new ArrayList<>();
        // Children are gathered before removeAllViews because the tab views replace them. Children
        // that are not TabItem are dropped, so a tab's position counts only TabItems.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TabItem) {
                items.add((TabItem) getChildAt(i));
            }
        }
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addView(createTabView(items.get(i), i));
        }
        updateTabViews();
    }

    /**
     * A tab tap shows its page, and a page change marks its tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        // Matches the current page; when that is page 0 the call returns at once, as tab 0 is
        // already marked.
        setSelectedTab(viewPager.getCurrentItem());
    }

    private View createTabView(TabItem item, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row evenly: a 360 px row with three tabs gives each tab
        // 120 px.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.icon);
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's onPageSelected that follows calls setSelectedTab with the same
                // position, which then returns early.
                setSelectedTab(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void setSelectedTab(int position) {
        // getChildAt gives null for a position with no tab, so a pager page beyond the last tab
        // leaves the selection as it is.
        if (position == selectedPosition || getChildAt(position) == null) {
            return;
        }
        selectedPosition = position;
        updateTabViews();
        animateIndicatorTo(getChildAt(position).getLeft());
    }

    /**
     * Colours the selected tab's title and dims the other tabs' icons.
     */
    private void updateTabViews() {
        for (int i = 0; i < getChildCount(); i++) {
            // Relies on createTabView's structure: every child is a LinearLayout whose child 0 is
            // the icon and child 1 the title.
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            tab.getChildAt(0).setAlpha(selected ? 1f : 0.5f);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedTextColor : NORMAL_TEXT_COLOR);
        }
    }

    private void animateIndicatorTo(int targetLeft) {
        if (indicatorAnimator != null) {
            // Only one animation writes indicatorLeft at a time; the new one starts from wherever
            // the cancelled one stopped.
            indicatorAnimator.cancel();
        }
        // Before the first layout there is nothing to slide from; onLayout places the indicator.
        if (getWidth() == 0) {
            return;
        }
        TabAnimator animator = TabAnimatorCompat.createAnimator();
        // With 120 px tabs, moving from tab 0 to tab 2 animates the left edge from 0 to 240.
        animator.setIntValues(indicatorLeft, targetLeft);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(TabAnimUtils.FAST_OUT_SLOW_IN);
        animator.setUpdateListener(new TabAnimator.TabAnimatorUpdateListener() {
            @Override
            public void onUpdate(TabAnimator animation) {
                indicatorLeft = animation.getIntValue();
                invalidate();
            }
        });
        indicatorAnimator = animator;
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Outside an animation the indicator follows the selected tab, e.g. after the first layout.
        View tab = getChildAt(selectedPosition);
        // Skipped while animating so a layout pass does not snap the indicator mid-slide.
        if (tab != null && (indicatorAnimator == null || !indicatorAnimator.isRunning())) {
            indicatorLeft = tab.getLeft();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(selectedPosition);
        if (tab != null) {
            // Drawn after the children so it lies over them, indicatorHeight pixels tall at the
            // bottom edge.
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight,
                    indicatorLeft + tab.getWidth(), getHeight(), indicatorPaint);
        }
    }

    private int dp(int value) {
        // Rounds to whole pixels: 3 dp at density 2.625 is 7.875, giving 8.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
