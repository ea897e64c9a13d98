package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_req;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen comes up with its title and switches; turning the feed switch off sends the
 * special-push setting 0; the invisible-visit row opens its screen. On resume it shows the member
 * badge and level of a vip user, and none for a user who is no member.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSettingManagerTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    private mobile_sub_setspecial_pushbit_req awaitSetRequest() throws InterruptedException {
        for (long end = SystemClock.uptimeMillis() + 5000; SystemClock.uptimeMillis() < end; ) {
            for (QZoneTask task : sent.tasks) {
                if (task.request.getJceRequest() instanceof mobile_sub_setspecial_pushbit_req) {
                    return (mobile_sub_setspecial_pushbit_req) task.request.getJceRequest();
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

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
    public void feedSwitchIsSentAndInvisibleVisitRowOpensItsScreen() throws Exception {
        QZoneSettingManager manager = startScreen();
        assertEquals("设置", manager.getTitleText());

        CompoundButton feedSwitch = manager.findViewById(2131370246);
        assertTrue(feedSwitch.isChecked());
        feedSwitch.performClick();
        mobile_sub_setspecial_pushbit_req req = awaitSetRequest();
        assertEquals(0, req.action);
        assertEquals(LoginData.getInstance().getUin(), req.uin);

        manager.findViewById(2131370242).performClick();
        assertEquals(QZoneInvisbleVisitSetting.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
