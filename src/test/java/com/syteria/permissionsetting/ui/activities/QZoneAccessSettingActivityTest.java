package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The third option ("only me", space right 5) goes to the server; opened again with nothing kept
 * on the device, the screen shows the right the server read back.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneAccessSettingActivityTest {
    private static final int THIRD_ROW = 2131299153;
    private static final int THIRD_CHECK = 2131299154;

    private static QZoneAccessSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneAccessSettingActivity.class);
        return Robolectric.buildActivity(QZoneAccessSettingActivity.class, intent).setup().get();
    }

    @Test
    public void thirdOptionIsReadBackWhenOpenedAgain() throws Exception {
        final QZoneAccessSettingActivity activity = open();
        assertEquals("谁能看我的空间", activity.getTitleText());
        long uin = LoginData.getInstance().getUin();
        // The server's current right arrives and is kept for the account.
        Shown.await(() -> LocalConfig.getInt4Uin("key_permission_setting_access", -1, uin) != -1);

        Tap.tap(activity.findViewById(THIRD_ROW));
        Shown.await(() -> LocalConfig.getInt4Uin("key_permission_setting_access", -1, uin) == 5);
        assertEquals(View.VISIBLE, activity.findViewById(THIRD_CHECK).getVisibility());

        // A device that kept nothing: what the screen shows and keeps again is the server's right.
        LocalConfig.putInt4Uin("key_permission_setting_access", -1, uin);
        assertEquals(-1, LocalConfig.getInt4Uin("key_permission_setting_access", -2, uin));
        final QZoneAccessSettingActivity again = open();
        Shown.await(() -> again.findViewById(THIRD_CHECK).getVisibility() == View.VISIBLE);
        assertEquals(5, LocalConfig.getInt4Uin("key_permission_setting_access", -1, uin));
        assertEquals(View.INVISIBLE, again.findViewById(2131299150).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(2131299152).getVisibility());
    }
}
