/*
 * Turns the feed-skin switch off by tapping it from a known checked state and waits until the
 * per-uin local config for KEY_SWITCH_18 reads 1. The local value is then reset to 0 and a fresh
 * switch screen is opened; switch 18 must come up unchecked and switch 19 checked, so the off
 * state has to be read back from somewhere other than that local value.
 */
package com.syteria.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.setting.Shown;
import com.tencent.widget.Switch;
import cooperation.qzone.LocalMultiProcConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed-skin switch turned off is kept on the server: the switch screen opened again on a
 * device that kept nothing (both switches on) shows it off, the avatar switch still on.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalizeSwitchActivityTest {

    @Test
    public void feedSkinSwitchIsReadBackFromTheServer() throws Exception {
        QZonePersonalizeSwitchActivity activity = Robolectric.buildActivity(QZonePersonalizeSwitchActivity.class).setup().get();
        assertEquals("个性化装扮开关", activity.getTitleText());
        Shown.settle();
        Switch primary = activity.findViewById(R.id.switch_18);
        ((Switch) activity.findViewById(R.id.switch_19)).setChecked(true);
        primary.setChecked(true);
        Shown.settle();

        Tap.tap(primary);
        long uin = LoginData.getInstance().getUin();
        // The read defaults to 0, so the wait ends only once the tap has stored 1 for this uin.
        Shown.await(() -> LocalMultiProcConfig.getInt(QZonePersonalizeSwitchActivity.KEY_SWITCH_18, 0, uin) == 1);

        // Puts back the value a device that kept nothing would hold, as the class comment
        // describes.
        LocalMultiProcConfig.putIntForUin(QZonePersonalizeSwitchActivity.KEY_SWITCH_18, 0, uin);
        QZonePersonalizeSwitchActivity again = Robolectric.buildActivity(QZonePersonalizeSwitchActivity.class).setup().get();
        // Polls, since the switch may be set after the fresh screen's setup returns.
        Shown.await(() -> !((Switch) again.findViewById(R.id.switch_18)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switch_19)).isChecked());
    }
}
