package com.syteria.flashnickname.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.syteria.common.business.SentTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The flashing-nickname setting (nothing in the program names it; it is opened by its manifest
 * entry): without VIP the switch is off and the VIP offer shows; the offer opens the VIP page and
 * sends no setting.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneFlashNickNameSettingTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void withoutVipTheOfferOpensTheVipPage() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneFlashNickNameSetting.class);
        QZoneFlashNickNameSetting screen = Robolectric.buildActivity(QZoneFlashNickNameSetting.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        CheckBox flashSwitch = QZoneFlashNickNameSetting.getSwitchView(screen);
        assertFalse(flashSwitch.isChecked());
        View offer = ((android.view.ViewGroup) flashSwitch.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, offer.getVisibility());

        offer.performClick();
        ShadowLooper.idleMainLooper();
        Intent vipPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vipPage.getAction());
        assertTrue(vipPage.getDataString().contains("vipinfo"));
        assertFalse(flashSwitch.isChecked());
        assertTrue(sent.tasks.isEmpty());
    }
}
