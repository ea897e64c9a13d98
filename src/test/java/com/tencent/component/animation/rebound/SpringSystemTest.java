/*
 * Creates a spring on the default system, sets its end value to 1 and runs five seconds of
 * main-looper time. The listener must have seen more than one update, and the spring must rest
 * within 0.01 of 1.
 */
package com.tencent.component.animation.rebound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The spring animation system: a spring driven by the frame looper comes to rest at its end value. */
@RunWith(RobolectricTestRunner.class)
public class SpringSystemTest {

    @Test
    public void springRunsToItsEndValueOnTheFrameLooper() {
        SpringSystem system = SpringSystem.create();
        Spring spring = system.createSpring();
        final AtomicInteger updates = new AtomicInteger();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                updates.incrementAndGet();
            }
        });
        // The spring starts at 0, so setting an end value of 1 starts the motion that the looper's
        // frames then drive.
        spring.setEndValue(1.0);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // More than one update shows motion spread over several frames rather than a single jump.
        assertTrue(updates.get() > 1);
        assertTrue(spring.isAtRest());
        assertEquals(1.0, spring.getCurrentValue(), 0.01);
    }
}
