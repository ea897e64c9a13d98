package com.syteria.module.feedcomponent.manage;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expanded states of feed text spans. */
@RunWith(RobolectricTestRunner.class)
public class FeedSpanManagerTest {
    /** A span set to false reads as not set. */
    @Test
    public void aSpanSetToFalseIsNotSet() {
        FeedSpanManager.getInstance().setSpanState("summary_1", false);
        assertFalse(FeedSpanManager.getInstance().isSpanSet("summary_1"));
    }
}
