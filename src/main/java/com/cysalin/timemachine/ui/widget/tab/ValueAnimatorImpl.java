/*
 * Delegates every backend call to one `ValueAnimator` created with the instance. Timing,
 * interpolation and listener calls therefore follow that class. The values from `getValue` and
 * `getIntValue` are the animator's current animated value, unboxed.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * A backend for {@link TabAnimator} that wraps a {@link ValueAnimator}.
 */
class ValueAnimatorImpl extends TabAnimator.AnimatorBackend {

    /**
     * Package-visible, so code in this package can reach the underlying animator directly.
     */
    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public float getValue() {
        // The boxed type follows whichever of `setFloatValues` or `setIntValues` was called last.
        // Calling the other getter throws `ClassCastException`.
        return (Float) animator.getAnimatedValue();
    }

    @Override
    public float getFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public int getIntValue() {
        return (Integer) animator.getAnimatedValue();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void setListener(final TabAnimator.AnimatorBackend.AnimatorCallbacks listener) {
        // `addListener` accumulates. Each call adds another adapter and keeps the earlier ones, so
        // every listener set so far is notified.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void setUpdateListener(final TabAnimator.AnimatorBackend.AnimatorUpdateCallback listener) {
        // As with `setListener`, each call adds an update listener instead of replacing the
        // previous one.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate();
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }
}
