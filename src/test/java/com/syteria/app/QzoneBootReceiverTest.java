/*
 * Calls the boot receiver's onReceive directly with a boot-completed intent and the Robolectric
 * application, then checks that the application's shadow recorded no started activity and no
 * started service.
 */
package com.syteria.app;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boot receiver accepts the boot broadcast and starts nothing. */
@RunWith(RobolectricTestRunner.class)
public class QzoneBootReceiverTest {

    @Test
    public void bootBroadcastStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new QzoneBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Each getNextStarted call returns null when nothing was queued, so null means no start
        // happened.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
