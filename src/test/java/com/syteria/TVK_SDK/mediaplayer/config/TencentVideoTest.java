/*
 * Checks the SDK's static start-up state through its public getters. Init with an activity keeps
 * the application context and the extra params at once. The player params are filled later, off
 * the test thread, so the test polls until they match the device info string. Because the player
 * params are static, each test first empties them by reflection; the second test checks which
 * setter calls leave an existing value in place.
 */
package com.syteria.TVK_SDK.mediaplayer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import com.syteria.TVK_SDK.mediaplayer.utils.VcSystemInfo;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDK start: init keeps the app context and params; its background task fills the player params. */
@RunWith(RobolectricTestRunner.class)
public class TencentVideoTest {

    /**
     * Without this reset, a value left by an earlier test in the same JVM would end the polling
     * loop below at once and hide whether init filled it.
     */
    @Before
    public void noPlayerParamsYet() throws Exception {
        Field field = TencentVideo.class.getDeclaredField("playerParams");
        field.setAccessible(true);
        field.set(null, "");
    }

    @Test
    public void initKeepsTheAppAndFillsThePlayerParams() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TencentVideo.init(activity, "platform=1");
        assertSame(RuntimeEnvironment.getApplication(), TencentVideo.getAppContext());
        assertEquals("platform=1", TencentVideo.getExtraParams());

        String expected = VcSystemInfo.getDeviceInfo(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for at most 10 s; if the background task never finishes, the assertion
        // below fails on the empty string.
        while (TencentVideo.getPlayerParams().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(expected, TencentVideo.getPlayerParams());
    }

    @Test
    public void setParamsOnlyReplaceWhenAllowed() {
        TencentVideo.setExtraParams("a=1");
        // With a null context, init leaves the extra params at a=1, and an empty string does not
        // clear them either.
        TencentVideo.init(null, "b=2");
        TencentVideo.setExtraParams("");
        assertEquals("a=1", TencentVideo.getExtraParams());

        TencentVideo.setPlayerParams("p=1", true);
        TencentVideo.setPlayerParams("p=2", false);
        TencentVideo.setPlayerParams("", true);
        assertEquals("p=1", TencentVideo.getPlayerParams());
        TencentVideo.setPlayerParams("p=3", true);
        assertEquals("p=3", TencentVideo.getPlayerParams());
    }
}
