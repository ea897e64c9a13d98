/*
 * Checks that onLiveVideoIdle sends the preload broadcast only when the multi-process config's
 * "state" is not "installing", counting the broadcasts recorded by the application's shadow.
 */
package com.syteria.livevideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.LocalMultiProcConfig;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the live feeds go idle the live-video plug-in is woken to preload, but never while it installs. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoUtilTest {

    /**
     * Counts every broadcast with the preload action sent so far, so the count adds up across
     * calls within one test.
     */
    private static int preloadBroadcasts() {
        int n = 0;
        List<Intent> sent = shadowOf(BaseApplicationImpl.getApplication()).getBroadcastIntents();
        for (Intent i : sent) {
            if (LiveVideoUtil.ACTION_PRELOAD_LIVE_VIDEO.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void idleWakesPluginUnlessInstalling() {
        LocalMultiProcConfig.putString("state", "installing");
        LiveVideoUtil.onLiveVideoIdle();
        assertEquals(0, preloadBroadcasts());

        LocalMultiProcConfig.putString("state", "idle");
        LiveVideoUtil.onLiveVideoIdle();
        // Expecting 1 and not 2 proves that the call made while installing sent nothing and the
        // idle call sent exactly one broadcast.
        assertEquals(1, preloadBroadcasts());
    }
}
