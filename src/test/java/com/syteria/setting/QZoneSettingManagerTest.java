package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_req;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Switch;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.SettingToggleListener;
import unnamed.SettingsItemClickListener;

/** Turning the feed switch off sends the special-push setting 0; the invisible-visit row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class QZoneSettingManagerTest {
    private final QZoneBusinessLooper looper = QZoneBusinessService.getInstance().getTaskService();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void feedSwitchIsSentAndInvisibleVisitRowOpensItsScreen() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(), m -> m.what == 0 && sent.add((QZoneTask) m.obj));
        QZoneSettingManager manager = Robolectric.buildActivity(QZoneSettingManager.class).get();

        // The listener bindSettingListeners puts on the feed visibility switch.
        new SettingToggleListener(manager).onCheckedChanged(new Switch(manager), false);
        for (long end = SystemClock.uptimeMillis() + 5000; sent.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sent.size());
        mobile_sub_setspecial_pushbit_req req = (mobile_sub_setspecial_pushbit_req) sent.get(0).request.getJceRequest();
        assertEquals(0, req.action);
        assertEquals(LoginData.getInstance().getUin(), req.uin);

        View row = new View(manager);
        row.setId(2131370242);
        new SettingsItemClickListener(manager).onClick(row);
        assertEquals(QZoneInvisbleVisitSetting.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
