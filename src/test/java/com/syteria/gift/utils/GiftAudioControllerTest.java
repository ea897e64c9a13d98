package com.syteria.gift.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift voice recorder: only a clip shorter than the minimum counts as too short. */
@RunWith(RobolectricTestRunner.class)
public class GiftAudioControllerTest {

    @Test
    public void releasingAfterALongEnoughRecordingDoesNotCallItTooShort() throws Exception {
        final int[] tooShort = {0};
        GiftAudioController controller = new GiftAudioController(RuntimeEnvironment.getApplication()) {
            @Override
            public void onRecordTooShort() {
                tooShort[0]++;
            }
        };
        controller.startRecording();
        Thread.sleep(1100); // the recorder times the clip by the wall clock
        assertTrue(controller.getRecordDuration() >= GiftAudioController.MIN_RECORD_SECONDS);

        controller.release();
        assertEquals(0, tooShort[0]);
    }
}
