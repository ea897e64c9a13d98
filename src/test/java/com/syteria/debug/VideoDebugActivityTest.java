/*
 * Builds VideoDebugActivity through Robolectric's setup(), which drives create, start and resume,
 * and checks it is not finishing afterwards, so nothing in its startup closes it.
 */
package com.syteria.debug;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The (empty) video debug screen opens and stays open. */
@RunWith(RobolectricTestRunner.class)
public class VideoDebugActivityTest {

    @Test
    public void opensAndStays() {
        VideoDebugActivity activity = Robolectric.buildActivity(VideoDebugActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
