/*
 * Builds a spring chain with four listeners, giving springs 0 to 3, and selects spring 1. The
 * selected spring must run on the chain's main config and its neighbours on the attachment config.
 * After its end value is set to 100 and ten seconds of main-looper time pass, every spring must
 * sit near 100, and the fourth listener must have heard updates.
 */
package com.tencent.component.animation.rebound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Chained springs: moving the selected spring drags its neighbours, each listener hears its own. */
@RunWith(RobolectricTestRunner.class)
public class SpringChainTest {

    @Test
    public void selectedSpringDrivesTheWholeChain() {
        SpringChain chain = SpringChain.create();
        final AtomicInteger lastUpdates = new AtomicInteger();
        // Three listeners that do nothing, so the counting listener added next is the fourth and
        // belongs to the spring at index 3.
        for (int i = 0; i < 3; i++) {
            chain.addListener(new SimpleSpringListener());
        }
        chain.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                lastUpdates.incrementAndGet();
            }
        });
        // Spring 1 is the driven one; springs 0 and 3 are checked as attached ones.
        chain.selectSpring(1);
        assertSame(chain.getMainConfig(), chain.getSprings().get(1).getSpringConfig());
        assertSame(chain.getAttachmentConfig(), chain.getSprings().get(0).getSpringConfig());
        assertSame(chain.getAttachmentConfig(), chain.getSprings().get(3).getSpringConfig());

        chain.getCurrentSpring().setEndValue(100);
        // Ten seconds of looper time lets the chain settle; each value must then be within 1 of
        // 100.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (Spring spring : chain.getSprings()) {
            assertEquals(100, spring.getCurrentValue(), 1);
        }
        // The last listener heard updates from its own spring as the chain moved.
        assertTrue(lastUpdates.get() > 0);
    }
}
