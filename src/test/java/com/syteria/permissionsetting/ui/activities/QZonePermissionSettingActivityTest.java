/*
 * Drives the permission settings screen through Robolectric, using the account's stored space
 * right under KEY, where -1 means nothing is kept. The first test waits for the server's current
 * right and taps the friends row. It then waits for right 1 to be stored, clears the key and
 * reopens the screen, so the check can only come from the server's answer. The second test checks
 * the exclude row's label and that a tap on it starts the exclude list screen.
 */
package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The friends row sets the space right 1 on the server; opened again with nothing kept on the
 * device, the screen checks the friends row from the server's answer. The exclude row opens the
 * exclude list.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePermissionSettingActivityTest {
    private static final String KEY = "key_permission_setting_access";
    private static final int PUBLIC_CHECK = 2131301484;
    private static final int FRIENDS_ROW = 2131301485;
    private static final int FRIENDS_CHECK = 2131301486;
    private static final int EXCLUDE_ROW = 2131301471;

    private static QZonePermissionSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePermissionSettingActivity.class);
        return Robolectric.buildActivity(QZonePermissionSettingActivity.class, intent).setup().get();
    }

    @Test
    public void friendsRowIsReadBackWhenOpenedAgain() throws Exception {
        QZonePermissionSettingActivity activity = open();
        long uin = LoginData.getInstance().getUin();
        // Waiting until some right is stored means the later wait for 1 sees the value the tap
        // produced.
        Shown.await(() -> LocalConfig.getInt(KEY, -1, uin) != -1);

        Tap.tap(activity.findViewById(FRIENDS_ROW));
        // The check shows as soon as the row is tapped, but the stored value becomes 1 only after
        // the server answers, hence the wait that follows.
        assertEquals(View.VISIBLE, activity.findViewById(FRIENDS_CHECK).getVisibility());
        Shown.await(() -> LocalConfig.getInt(KEY, -1, uin) == 1);

        // Resetting the key to -1 leaves the reopened screen nothing kept locally, so the check
        // and the stored 1 below must come from the server.
        LocalConfig.setInt(KEY, -1, uin);
        final QZonePermissionSettingActivity again = open();
        Shown.await(() -> again.findViewById(FRIENDS_CHECK).getVisibility() == View.VISIBLE);
        assertEquals(1, LocalConfig.getInt(KEY, -1, uin));
        // With the friends row checked, the public row's mark is hidden.
        assertEquals(View.INVISIBLE, again.findViewById(PUBLIC_CHECK).getVisibility());
    }

    @Test
    public void excludeRowOpensTheExcludeList() {
        QZonePermissionSettingActivity activity = open();
        TextView row = activity.findViewById(EXCLUDE_ROW);
        assertEquals("不看谁的动态", row.getText().toString());
        Tap.tap(row);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(QZoneExcludeSettingActivity.class.getName(), started.getComponent().getClassName());
    }
}
