/*
 * Picks platform-specific implementations. The factory builds `TabAnimator` instances around a
 * backend chosen by SDK level. The outline helper is chosen once, when the class is loaded, and
 * then reused for every view.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.os.Build;
import android.view.View;

/**
 * Compat helper for creating {@link TabAnimator}.
 */
class TabAnimatorCompat {
    static final TabAnimator.AnimatorFactory FACTORY = new TabAnimator.AnimatorFactory() {
        @Override
        public TabAnimator create() {
            // API 12 and later use the `ValueAnimator` backend; older versions fall back to the
            // handler-driven frame loop.
            TabAnimator.AnimatorBackend impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
                    ? new ValueAnimatorImpl()
                    : new HandlerAnimator();

            return new TabAnimator(impl);
        }
    };

    private interface OutlineImpl {
        void apply(View view);
    }

    private static class LegacyOutlineImpl implements OutlineImpl {
        @Override
        public void apply(View view) {
            // Noop
        }
    }

    private static class Api21OutlineImpl implements OutlineImpl {
        @Override
        public void apply(View view) {
            // Reached only through `IMPL`, which is this class only on API 21 and later, matching
            // the `RequiresApi` on `OutlineHelper`.
            OutlineHelper.setBoundsOutline(view);
        }
    }

    /**
     * Set exactly once in the static block below.
     */
    private static OutlineImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new Api21OutlineImpl();
        } else {
            IMPL = new LegacyOutlineImpl();
        }
    }

    static TabAnimator createAnimator() {
        return FACTORY.create();
    }

    static void applyOutline(View view) {
        IMPL.apply(view);
    }
}
