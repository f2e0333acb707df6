/*
 * Plays a timed animation by reposting one runnable on the main looper roughly every 10 ms.
 * `start` records the start time and posts the first frame. Each frame turns elapsed time into a
 * fraction clamped at 1, applies the interpolator, and calls the update listener. Once the
 * duration has passed, it stops and calls the end listener. Animated values are not stored:
 * `getValue` and `getIntValue` compute them on each call from the two stored endpoints and the
 * current fraction. All state is unsynchronized and is touched on the main thread, where the
 * frames run.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A backend for {@link TabAnimator} that drives frames through a main-thread handler,
 * for platforms without {@link android.animation.ValueAnimator}.
 */
class HandlerAnimator extends TabAnimator.AnimatorBackend {
    private static final int DEFAULT_DURATION = 200;
    /**
     * Minimum gap in milliseconds between frames; `postDelayed` may deliver later, which is why
     * progress comes from elapsed time rather than a frame count.
     */
    private static final int FRAME_DELAY = 10;

    /**
     * Shared by every instance, so all frames and every listener call made from a frame run on the
     * main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final int[] intValues = new int[2];
    private final float[] values = new float[2];

    private int duration = DEFAULT_DURATION;

    private boolean running;
    private long startTime;

    /**
     * Interpolated progress read by the value getters; it keeps its last value after the animation
     * ends or is cancelled.
     */
    private float fraction;

    private Interpolator interpolator;

    private AnimatorCallbacks endListener;
    private AnimatorUpdateCallback updateListener;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    private void onFrame() {
        if (running) {
            // Clamped at 1, so a last frame that arrives late still ends on the end value. A
            // duration of 0 gives 1, or NaN when no time has passed.
            float rawFraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
            fraction = interpolator != null ? interpolator.getInterpolation(rawFraction) : rawFraction;

            if (updateListener != null) {
                updateListener.onUpdate();
            }

            // Elapsed time is read again here. Once the duration has passed, the update above was
            // the last one, and `onEnd` follows it.
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                running = false;

                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        }

        // Checked after the listeners run, so a `cancel` or `end` from inside a listener stops the
        // loop instead of scheduling another frame.
        if (running) {
            HANDLER.postDelayed(frameRunnable, FRAME_DELAY);
        }
    }

    @Override
    public void cancel() {
        // `onCancel` is called even when nothing was running, whereas `end` does nothing in that
        // case.
        running = false;
        HANDLER.removeCallbacks(frameRunnable);

        if (endListener != null) {
            endListener.onCancel();
        }
    }

    @Override
    public void end() {
        if (running) {
            running = false;
            HANDLER.removeCallbacks(frameRunnable);

            // Run the last frame and notify the end listeners.
            fraction = 1f;

            if (updateListener != null) {
                updateListener.onUpdate();
            }

            if (endListener != null) {
                endListener.onEnd();
            }
        }
    }

    @Override
    public float getValue() {
        // Example: endpoints 0 and 100 with a fraction of 0.25 give 25.
        return TabAnimUtils.lerpFloat(values[0], values[1], getFraction());
    }

    @Override
    public float getFraction() {
        return fraction;
    }

    @Override
    public int getIntValue() {
        return TabAnimUtils.lerpInt(intValues[0], intValues[1], getFraction());
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDuration(int duration) {
        // `onFrame` reads `duration` on every frame, so a change made while running takes effect
        // on the next frame.
        this.duration = duration;
    }

    @Override
    public void setFloatValues(float from, float to) {
        values[0] = from;
        values[1] = to;
    }

    @Override
    public void setIntValues(int from, int to) {
        intValues[0] = from;
        intValues[1] = to;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(AnimatorCallbacks listener) {
        endListener = listener;
    }

    @Override
    public void setUpdateListener(AnimatorUpdateCallback listener) {
        updateListener = listener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }

        // The default is stored in the field, so later starts keep using it until
        // `setInterpolator` replaces it.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }

        startTime = SystemClock.uptimeMillis();
        running = true;

        if (endListener != null) {
            endListener.onStart();
        }

        // The first update arrives only after one frame delay, and `onStart` has already fired by
        // then.
        HANDLER.postDelayed(frameRunnable, FRAME_DELAY);
    }
}
