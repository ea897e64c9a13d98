package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_req;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Switch;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.SettingToggleListener;
import unnamed.SettingsItemClickListener;

/** Turning the feed switch off sends the special-push setting 0; the invisible-visit row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSettingManagerTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void feedSwitchIsSentAndInvisibleVisitRowOpensItsScreen() throws Exception {
        QZoneSettingManager manager = Robolectric.buildActivity(QZoneSettingManager.class).get();

        // The listener bindSettingListeners puts on the feed visibility switch.
        new SettingToggleListener(manager).onCheckedChanged(new Switch(manager), false);
        for (long end = SystemClock.uptimeMillis() + 5000; sent.tasks.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sent.tasks.size());
        mobile_sub_setspecial_pushbit_req req = (mobile_sub_setspecial_pushbit_req) sent.tasks.get(0).request.getJceRequest();
        assertEquals(0, req.action);
        assertEquals(LoginData.getInstance().getUin(), req.uin);

        View row = new View(manager);
        row.setId(2131370242);
        new SettingsItemClickListener(manager).onClick(row);
        assertEquals(QZoneInvisbleVisitSetting.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
