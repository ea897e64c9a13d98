/*
 * Opens the widget debug settings and checks their title. It also checks that the GPS button
 * starts disabled. It then calls the two switch listeners directly and reads back what each one
 * stored: a boolean in QzoneWidgetService for custom GPS, and an int under "ServerEnvironment" in
 * LocalConfig.
 */
package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.config.LocalConfig;
import com.syteria.cover.business.QzoneWidgetService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.CustomGpsSwitchListener;
import unnamed.OnlineEnvironmentSwitchListener;

/** The widget debug settings come up titled; their switches store their choice where the widget and the network layer read it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetConfigActivityTest {

    @Test
    public void switchesStoreCustomGpsAndServerEnvironment() {
        QZoneWidgetConfigActivity activity = Robolectric.buildActivity(QZoneWidgetConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneWidgetConfigActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("挂件设置", activity.getTitleText());
        assertFalse(activity.gpsSetButton.isEnabled());

        // A null button is passed in, so the listener must act only on the checked flag and never
        // on its button argument.
        new CustomGpsSwitchListener(activity).onCheckedChanged(null, true);
        assertTrue(QzoneWidgetService.getBoolean(activity, "WidgetUseCustomGps", false));
        assertTrue(activity.gpsSetButton.isEnabled());

        new OnlineEnvironmentSwitchListener(activity).onCheckedChanged(null, false);
        // Each read uses a default that is the opposite of the expected value, 0 here and 1 below.
        // A key that was never written therefore fails the assert instead of passing on its
        // default. Unchecked stores 1 and checked stores 0.
        assertEquals(1, LocalConfig.getInt("ServerEnvironment", 0));
        new OnlineEnvironmentSwitchListener(activity).onCheckedChanged(null, true);
        assertEquals(0, LocalConfig.getInt("ServerEnvironment", 1));
    }
}
