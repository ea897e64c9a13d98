package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setblack_req;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * One friend's permissions, opened from a feed's menu with the friend's number: once the friend's
 * info has come, turning the block switch on sends the block request, and the server's yes turns
 * the stored flag on.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSinglePermissionSettingActivityTest {
    private static final long FRIEND = 40004L;

    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void blockSwitchBlocksTheFriend() throws Exception {
        // The logged-in account goes along as "uin": without it the base screen (SyncManager) takes
        // the friend's "qqid" for the logged-in account, and the screen then shows the user's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSinglePermissionSettingActivity.class)
                .putExtra("qqid", FRIEND).putExtra("uin", LoginData.getInstance().getUin());
        QZoneSinglePermissionSettingActivity activity =
                Robolectric.buildActivity(QZoneSinglePermissionSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(2131564274), activity.getTitleText());

        // The friend service's answer: a male friend, neither blocked nor excluded.
        BusinessUserInfoData info = new BusinessUserInfoData();
        info.uin = FRIEND;
        info.name = "小明";
        info.gender = 1;
        info.relationShip = 1;
        QZoneResult answer = new QZoneResult(999924);
        answer.setSucceed(true);
        answer.setData(info);
        answer.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(2131370503).getVisibility());
        assertEquals("不让他看我的空间", ((TextView) activity.findViewById(2131370500)).getText().toString());

        sent.tasks.clear();
        ((CompoundButton) activity.findViewById(2131370501)).setChecked(true);
        ShadowLooper.idleMainLooper();
        mobile_sub_setblack_req req = null;
        for (QZoneTask task : sent.tasks) {
            if (task.request.getJceRequest() instanceof mobile_sub_setblack_req) {
                req = (mobile_sub_setblack_req) task.request.getJceRequest();
            }
        }
        assertEquals(1, req.action);
        assertEquals(FRIEND, req.black.datalist.get(0).uin);

        QZoneResult done = new QZoneResult(999988);
        done.setSucceed(true);
        done.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        assertTrue(info.isBlocked);
        assertTrue(((CompoundButton) activity.findViewById(2131370501)).isChecked());
    }
}
