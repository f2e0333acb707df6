package com.cysalin.timemachine.ui.widget.tab;

import android.view.animation.Interpolator;

/**
 * A simple wrapper around an {@link AnimatorBackend}.
 */
class TabAnimator {
    /**
     * An animator listener which does not implement any of the interface methods.
     */
    static class NoOpTabAnimatorListener implements TabAnimatorListener {
        @Override
        public void onEnd(TabAnimator animator) {
        }

        @Override
        public void onCancel(TabAnimator animator) {
        }

        @Override
        public void onStart(TabAnimator animator) {
        }
    }

    /**
     * Each call returns a new animator. TabAnimatorCompat picks the backend.
     */
    interface AnimatorFactory {
        TabAnimator create();
    }

    interface TabAnimatorUpdateListener {
        void onUpdate(TabAnimator animation);
    }

    /**
     * Callbacks receive the wrapping TabAnimator, not the backend, so listeners read values
     * through the same API they configured.
     */
    interface TabAnimatorListener {
        void onEnd(TabAnimator animation);

        void onCancel(TabAnimator animation);

        void onStart(TabAnimator animation);
    }

    /**
     * Contract every backend implements. getValue pairs with setFloatValues and getIntValue with
     * setIntValues, so read the kind that was set.
     */
    abstract static class AnimatorBackend {

        abstract void cancel();

        abstract void end();

        abstract float getValue();

        abstract float getFraction();

        abstract int getIntValue();

        abstract long getDuration();

        abstract boolean isRunning();

        abstract void setDuration(int duration);

        abstract void setFloatValues(float from, float to);

        abstract void setIntValues(int from, int to);

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setListener(TabAnimator.AnimatorBackend.AnimatorCallbacks listener);

        abstract void setUpdateListener(TabAnimator.AnimatorBackend.AnimatorUpdateCallback listener);

        abstract void start();

        interface AnimatorCallbacks {
            void onEnd();

            void onCancel();

            void onStart();
        }

        interface AnimatorUpdateCallback {
            void onUpdate();
        }
    }

    /**
     * All animation state lives in the backend. This class only forwards to it.
     */
    private final AnimatorBackend impl;

    TabAnimator(TabAnimator.AnimatorBackend impl) {
        this.impl = impl;
    }

    /**
     * Cancels any animation that is currently running.
     */
    public void cancel() {
        impl.cancel();
    }

    /**
     * Ends any animation that is currently running.
     */
    public void end() {
        impl.end();
    }

    public float getValue() {
        return impl.getValue();
    }

    public float getFraction() {
        return impl.getFraction();
    }

    public int getIntValue() {
        return impl.getIntValue();
    }

    /**
     * Returns the set duration of the animation.
     */
    public long getDuration() {
        return impl.getDuration();
    }

    /**
     * Indicates whether the animation is currently running.
     */
    public boolean isRunning() {
        return impl.isRunning();
    }

    /**
     * Sets the duration of the animation.
     */
    public void setDuration(int duration) {
        impl.setDuration(duration);
    }

    /**
     * Sets float values that the animator will animate between over time.
     */
    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    /**
     * Sets int values that the animator will animate betweeen over time.
     */
    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    /**
     * Sets the interpolator for the animation.
     */
    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    /**
     * Sets the listener that is told when the animation starts, ends or is cancelled.
     */
    public void setListener(final TabAnimatorListener animatorListener) {
        // A null listener is passed to the backend as null. Otherwise the backend gets an adapter
        // that reports this wrapper.
        if (animatorListener != null) {
            // TabAnimator.this is captured so each callback names the wrapper, not the backend.
            impl.setListener(new AnimatorBackend.AnimatorCallbacks() {
                @Override
                public void onEnd() {
                    animatorListener.onEnd(TabAnimator.this);
                }

                @Override
                public void onCancel() {
                    animatorListener.onCancel(TabAnimator.this);
                }

                @Override
                public void onStart() {
                    animatorListener.onStart(TabAnimator.this);
                }
            });
        } else {
            impl.setListener(null);
        }
    }

    public void setUpdateListener(final TabAnimatorUpdateListener animatorUpdateListener) {
        // Same wrapping as setListener. Null is forwarded unchanged.
        if (animatorUpdateListener != null) {
            impl.setUpdateListener(new AnimatorBackend.AnimatorUpdateCallback() {
                @Override
                public void onUpdate() {
                    animatorUpdateListener.onUpdate(TabAnimator.this);
                }
            });
        } else {
            impl.setUpdateListener(null);
        }
    }

    /**
     * Start the animation playing.
     */
    public void start() {
        impl.start();
    }
}
