package com.syteria.personalize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import com.tencent.widget.Switch;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Turning the feed skin switch off goes to the server; when the server refuses, the switch is turned back on. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalizeSwitchActivityTest {

    @Test
    public void refusedChangeTurnsTheSwitchBack() throws Exception {
        QZonePersonalizeSwitchActivity activity = Robolectric.buildActivity(QZonePersonalizeSwitchActivity.class).get();
        // The two switches initViews finds, checked and listened to as loadSwitchStates leaves them.
        Switch primary = new Switch(activity);
        Switch secondary = new Switch(activity);
        set(activity, "primarySwitch", primary);
        set(activity, "secondarySwitch", secondary);
        primary.setChecked(true);
        secondary.setChecked(true);
        primary.setOnCheckedChangeListener(activity);
        secondary.setOnCheckedChangeListener(activity);

        primary.setChecked(false);
        // The request goes out on the business thread; the host's transport refuses it and the
        // service's answer (message 1000084, the switch bits sent) comes back to the screen.
        for (long end = SystemClock.uptimeMillis() + 5000; !primary.isChecked() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(primary.isChecked());
        assertTrue(secondary.isChecked());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
