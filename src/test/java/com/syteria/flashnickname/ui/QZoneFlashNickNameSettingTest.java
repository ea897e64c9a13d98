package com.syteria.flashnickname.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The flashing-nickname setting (nothing in the program names it; it is opened by its manifest
 * entry), a VIP privilege: without VIP the offer opens the VIP page; with a VIP flag the device
 * kept from before, turning it on goes to the server, which refuses (no account is VIP), and the
 * switch goes back off.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneFlashNickNameSettingTest {

    private static QZoneFlashNickNameSetting open() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneFlashNickNameSetting.class);
        return Robolectric.buildActivity(QZoneFlashNickNameSetting.class, in).setup().get();
    }

    @Test
    public void withoutVipTheOfferOpensTheVipPage() {
        QZoneFlashNickNameSetting screen = open();
        ShadowLooper.idleMainLooper();
        CheckBox flashSwitch = QZoneFlashNickNameSetting.getSwitchView(screen);
        assertFalse(flashSwitch.isChecked());
        View offer = ((android.view.ViewGroup) flashSwitch.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, offer.getVisibility());

        Tap.tap(offer);
        ShadowLooper.idleMainLooper();
        Intent vipPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vipPage.getAction());
        assertTrue(vipPage.getDataString().contains("vipinfo"));
        assertFalse(flashSwitch.isChecked());
    }

    @Test
    public void serverRefusesTheSettingToAStaleVipFlag() throws Exception {
        LoginData.getInstance().updateYellowInfo(1, 3);
        try {
            QZoneFlashNickNameSetting screen = open();
            CheckBox flashSwitch = QZoneFlashNickNameSetting.getSwitchView(screen);
            assertFalse(flashSwitch.isChecked());

            Tap.tap(flashSwitch);
            assertTrue(flashSwitch.isChecked());
            Shown.await(() -> !flashSwitch.isChecked());
        } finally {
            LoginData.getInstance().updateYellowInfo(0, 0);
        }
    }
}
