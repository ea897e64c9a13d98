package com.syteria.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import com.syteria.R;
import com.tencent.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The switch screen comes up with both switches on; turning the feed skin switch off goes to the
 * server, and when the server refuses, the switch is turned back on.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalizeSwitchActivityTest {

    @Test
    public void refusedChangeTurnsTheSwitchBack() throws Exception {
        QZonePersonalizeSwitchActivity activity = Robolectric.buildActivity(QZonePersonalizeSwitchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("个性化装扮开关", activity.getTitleText());
        Switch primary = activity.findViewById(R.id.switch_18);
        Switch secondary = activity.findViewById(R.id.switch_19);
        assertTrue(primary.isChecked());
        assertTrue(secondary.isChecked());

        primary.performClick();
        // The request goes out on the business thread; the host's transport refuses it and the
        // service's answer (message 1000084, the switch bits sent) comes back to the screen.
        for (long end = SystemClock.uptimeMillis() + 5000; !primary.isChecked() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(primary.isChecked());
        assertTrue(secondary.isChecked());
    }
}
