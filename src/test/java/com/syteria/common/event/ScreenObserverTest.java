/*
 * Creates a ScreenObserver on the application context and records its listener calls as strings.
 * It sends screen broadcasts, runs the main looper, unregisters, and sends one more broadcast. The
 * recorded list must hold the state reported at creation, then one entry for each screen-off or
 * unlock broadcast received while registered.
 */
package com.syteria.common.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Screen watch: the current state is reported at once, then screen-off / unlock broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScreenObserverTest {

    @Test
    public void reportsCurrentStateThenScreenBroadcasts() {
        Context context = RuntimeEnvironment.getApplication();
        // The system sends these broadcasts; it holds every permission the receiver asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.qidian.permission");
        final List<String> events = new ArrayList<String>();
        ScreenObserver observer = new ScreenObserver(context);
        observer.setScreenStateListener(new ScreenObserver.ScreenStateListener() {
            public void onUserPresent() { events.add("present"); }
            public void onScreenOff() { events.add("off"); }
        });
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Broadcasts reach receivers through the main looper, so nothing is recorded until it is
        // idled.
        ShadowLooper.idleMainLooper();
        observer.unregister();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // Worked case: "present" is the state reported at creation, SCREEN_OFF gives "off", and
        // USER_PRESENT gives "present". SCREEN_ON adds nothing, and the SCREEN_OFF after
        // unregister is not heard.
        assertEquals(java.util.Arrays.asList("present", "off", "present"), events);
    }
}
