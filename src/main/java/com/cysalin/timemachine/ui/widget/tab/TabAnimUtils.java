/*
 * Holds shared helpers for tab animations: linear interpolation of ints and floats, reusable
 * interpolator instances, and a listener that ignores every callback.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

class TabAnimUtils {

    /**
     * Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    static int lerpInt(int startValue, int endValue, float fraction) {
        // Only the change is rounded, then added to the start. Example: `lerpInt(10, 20, 0.25f)`
        // computes round(2.5) = 3 and returns 13.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    /**
     * Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    static float lerpFloat(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Each interpolator is created once and shared; the Android interpolators used here map a
     * fraction to a fraction and keep no state between calls.
     */
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_LINEAR_IN = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    static final Interpolator LINEAR_OUT_SLOW_IN = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Lets callers extend this class and override only the `Animation` callbacks they need.
     */
    static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
