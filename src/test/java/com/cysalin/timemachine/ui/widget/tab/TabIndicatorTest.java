/*
 * One Robolectric test of HandlerAnimator, the handler-driven animator behind the main screen's
 * tab indicator: the clock is moved forward before the looper runs any frame, so the frame comes
 * late, and the animator must stop with its value set exactly to the end value.
 */
package com.cysalin.timemachine.ui.widget.tab;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab indicator's handler-driven animator of the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTest {

    @Test
    public void aLateLastFrameEndsOnTheEndValue() {
        HandlerAnimator animator = new HandlerAnimator();
        animator.setIntValues(0, 100);
        animator.start();
        // The clock moves before the looper is idled, so the queued frame runs after all of this
        // time has passed and no earlier frame runs.
        ShadowSystemClock.advanceBy(Duration.ofMillis(215));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(animator.isRunning());
        assertEquals(100, animator.getIntValue());
    }
}
