package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.permissionsetting.ui.activities.QZoneAccessSettingActivity;
import com.syteria.permissionsetting.ui.activities.QZoneBlockSettingActivity;
import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import cooperation.qzone.LocalMultiProcConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen: the feed switch (care push) and the safe-mode switch are kept on the server
 * and read back from it by the screen opened again; the invisible-visit row opens its screen. On
 * resume it shows the member badge and level of a vip user, and none for a user who is no member.
 * The permission, block and access rows open the program's screens for them.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSettingManagerTest {
    private static final int FEED_SWITCH = 2131370246;
    private static final int SAFE_MODE_SWITCH = 2131370244;

    private static QZoneSettingManager startScreen() {
        // As the homepage's settings entry starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSettingManager.class);
        QZoneSettingManager manager = Robolectric.buildActivity(QZoneSettingManager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return manager;
    }

    @Test
    public void vipUserSeesBadgeAndLevelOthersNone() {
        QZoneSettingManager manager = startScreen();
        assertNull(((ImageView) manager.findViewById(2131370231)).getDrawable());
        assertNull(((ImageView) manager.findViewById(2131370227)).getDrawable());

        // The server reports the account as vip (kind 1) of level 3, as the login data hands it on.
        LoginData.getInstance().updateYellowInfo(1, 3);
        try {
            manager = startScreen();
            assertNotNull(((ImageView) manager.findViewById(2131370231)).getDrawable());
            assertNotNull(((ImageView) manager.findViewById(2131370227)).getDrawable());
        } finally {
            LoginData.getInstance().updateYellowInfo(0, 0);
        }
    }

    @Test
    public void feedAndSafeModeSwitchesAreReadBackFromTheServer() throws Exception {
        QZoneSettingManager manager = startScreen();
        assertEquals("设置", manager.getTitleText());
        Shown.settle();
        ((CompoundButton) manager.findViewById(FEED_SWITCH)).setChecked(true);
        ((CompoundButton) manager.findViewById(SAFE_MODE_SWITCH)).setChecked(false);
        Shown.settle();

        // The feed switch off (care push 0) and safe mode on, as the server keeps them.
        Tap.tap(manager.findViewById(FEED_SWITCH));
        Tap.tap(manager.findViewById(SAFE_MODE_SWITCH));
        Shown.settle();

        // A device that kept nothing starts from feed on, safe mode off; the server's answer turns both.
        String uin = String.valueOf(LoginData.getInstance().getUin());
        LocalMultiProcConfig.putBoolean(manager.getString(2131565949) + uin, true);
        LocalMultiProcConfig.putBoolean(manager.getString(2131565951) + uin, false);
        QZoneSettingManager again = startScreen();
        Shown.await(() -> !((CompoundButton) again.findViewById(FEED_SWITCH)).isChecked()
                && ((CompoundButton) again.findViewById(SAFE_MODE_SWITCH)).isChecked());

        Tap.tap(again.findViewById(2131370242));
        assertEquals(QZoneInvisbleVisitSetting.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen a tap on the row starts, brought up with the intent it was started with. */
    private static <T extends Activity> T opened(Activity from, int row, Class<T> screen) {
        Tap.tap(from.findViewById(row));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void permissionRowOpensThePermissionScreenWhoseBlockRowOpensTheBlockList() {
        QZonePermissionSettingActivity permission = opened(startScreen(), 2131370224, QZonePermissionSettingActivity.class);
        assertEquals("访问权限", permission.getTitleText());
        QZoneBlockSettingActivity block = opened(permission, 2131301489, QZoneBlockSettingActivity.class);
        assertEquals("黑名单", block.getTitleText());
    }

    @Test
    public void blockRowOpensTheBlockList() {
        QZoneBlockSettingActivity block = opened(startScreen(), 2131370238, QZoneBlockSettingActivity.class);
        assertEquals("黑名单", block.getTitleText());
    }

    @Test
    public void accessRowOpensTheAccessScreen() {
        QZoneAccessSettingActivity access = opened(startScreen(), 2131370239, QZoneAccessSettingActivity.class);
        assertEquals("谁能看我的空间", access.getTitleText());
    }
}
