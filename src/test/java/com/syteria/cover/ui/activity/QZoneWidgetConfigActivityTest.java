package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import com.syteria.config.LocalConfig;
import com.syteria.cover.business.QzoneWidgetService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CustomGpsSwitchListener;
import unnamed.OnlineEnvironmentSwitchListener;

/** The widget debug switches store their choice where the widget and the network layer read it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetConfigActivityTest {

    @Test
    public void switchesStoreCustomGpsAndServerEnvironment() {
        QZoneWidgetConfigActivity activity = Robolectric.buildActivity(QZoneWidgetConfigActivity.class).get();
        activity.gpsSetButton = new Button(activity);
        activity.gpsSetButton.setEnabled(false);

        new CustomGpsSwitchListener(activity).onCheckedChanged(null, true);
        assertTrue(QzoneWidgetService.getBoolean(activity, "WidgetUseCustomGps", false));
        assertTrue(activity.gpsSetButton.isEnabled());

        new OnlineEnvironmentSwitchListener(activity).onCheckedChanged(null, false);
        assertEquals(1, LocalConfig.getInt("ServerEnvironment", 0));
        new OnlineEnvironmentSwitchListener(activity).onCheckedChanged(null, true);
        assertEquals(0, LocalConfig.getInt("ServerEnvironment", 1));
    }
}
