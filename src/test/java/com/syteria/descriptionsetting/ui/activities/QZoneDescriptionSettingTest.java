/*
 * Builds QZoneDescriptionSetting with an empty intent, runs queued main-looper work, and checks
 * that the screen stays open and returns its title text.
 */
package com.syteria.descriptionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The plain description screen comes up with its title. */
@RunWith(RobolectricTestRunner.class)
public class QZoneDescriptionSettingTest {

    @Test
    public void comesUpWithItsTitle() {
        QZoneDescriptionSetting activity = Robolectric.buildActivity(QZoneDescriptionSetting.class,
                new Intent()).setup().get();
        // Idling the main looper lets work posted during setup run before the title is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("个人描述", activity.getTitleText());
    }
}
