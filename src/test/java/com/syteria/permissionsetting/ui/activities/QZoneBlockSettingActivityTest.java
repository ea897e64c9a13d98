package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setblack_req;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Friends picked in the member picker are added to the list on the server (action 1). */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlockSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void pickedFriendsAreAddedToTheList() throws Exception {
        QZoneBlockSettingActivity activity = Robolectric.buildActivity(QZoneBlockSettingActivity.class).get();
        activity.setNetworkListening(true);
        // The service initTitle takes during onCreate.
        Field f = QZoneBlockSettingActivity.class.getDeclaredField("permissionService");
        f.setAccessible(true);
        f.set(activity, QZonePermissionService.getInstance());
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (String uin : new String[] {"10001", "not-a-uin"}) {
            SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
            record.uin = uin;
            picked.add(record);
        }

        // The picker the list's header opens (request code 1) answers with its result set.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_set", picked));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.tasks.size());
        mobile_sub_setblack_req req = (mobile_sub_setblack_req) sent.tasks.get(0).request.getJceRequest();
        assertEquals(1, req.action);
        assertEquals(1, req.black.allnum);
        assertEquals(10001L, req.black.datalist.get(0).uin);
    }
}
