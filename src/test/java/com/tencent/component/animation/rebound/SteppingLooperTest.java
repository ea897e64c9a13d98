/*
 * Drives a spring system by hand through a stepping looper. Nothing moves until step is called,
 * and each 16 ms step advances the spring. step returns true on the step where the spring comes to
 * rest, and false once stepping no longer has anything to run.
 */
package com.tencent.component.animation.rebound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manual looper: springs move only when stepped, and it reports idle once they rest. */
@RunWith(RobolectricTestRunner.class)
public class SteppingLooperTest {

    @Test
    public void stepsMoveTheSpringUntilIdle() {
        SteppingLooper looper = new SteppingLooper();
        BaseSpringSystem system = new BaseSpringSystem(looper);
        Spring spring = system.createSpring();
        spring.setEndValue(1.0);
        // Setting the end value alone moves nothing; the value is still exactly 0 before the first
        // step.
        assertEquals(0.0, spring.getCurrentValue(), 0.0);
        // The first 16 ms step moves the spring off 0 but does not report idle yet.
        assertFalse(looper.step(16));
        double first = spring.getCurrentValue();
        assertTrue(first > 0.0);
        boolean idle = false;
        // At most 1000 steps, or 16 seconds of simulated time; the loop stops at the first step
        // that reports idle.
        for (int i = 0; i < 1000 && !idle; i++) {
            idle = looper.step(16);
        }
        assertTrue(idle);
        assertEquals(1.0, spring.getCurrentValue(), 0.01);
        // Once stopped, stepping does nothing.
        assertFalse(looper.step(16));
    }
}
