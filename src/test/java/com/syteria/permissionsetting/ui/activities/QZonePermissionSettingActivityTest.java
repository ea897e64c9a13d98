package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;
import android.content.Intent;
import android.view.View;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A tapped access row is sent as the new space right; the server's answer is kept per account. */
@RunWith(RobolectricTestRunner.class)
public class QZonePermissionSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void friendsRowSetsTheSpaceRightAndTheAnswerIsStored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePermissionSettingActivity.class);
        QZonePermissionSettingActivity activity =
                Robolectric.buildActivity(QZonePermissionSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.setNetworkListening(true);

        activity.findViewById(2131301485).performClick();
        ShadowLooper.idleMainLooper();

        mobile_sub_setspaceright_req req = null;
        for (QZoneTask task : sent.tasks) {
            if (task.request.getJceRequest() instanceof mobile_sub_setspaceright_req) {
                req = (mobile_sub_setspaceright_req) task.request.getJceRequest();
            }
        }
        assertEquals(1, req.rightval);
        assertEquals(LoginData.getInstance().getUin(), req.uin);
        assertEquals(View.VISIBLE, activity.findViewById(2131301486).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(2131301484).getVisibility());

        // The service's answer to the save: the applied value, which the screen keeps for this account.
        QZoneResult answer = new QZoneResult(999980);
        answer.setSucceed(true);
        answer.setData(Integer.valueOf(1));
        answer.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        assertEquals(1, LocalConfig.getInt("key_permission_setting_access", -1, LoginData.getInstance().getUin()));
    }
}
