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

/** The third option is sent as space right 5; the server's answer is kept per account. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAccessSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void thirdOptionIsSentAndTheAnswerIsStored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneAccessSettingActivity.class);
        QZoneAccessSettingActivity activity =
                Robolectric.buildActivity(QZoneAccessSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("谁能看我的空间", activity.getTitleText());

        activity.findViewById(2131299153).performClick();
        ShadowLooper.idleMainLooper();
        mobile_sub_setspaceright_req req = null;
        for (QZoneTask task : sent.tasks) {
            if (task.request.getJceRequest() instanceof mobile_sub_setspaceright_req) {
                req = (mobile_sub_setspaceright_req) task.request.getJceRequest();
            }
        }
        assertEquals(5, req.rightval);
        assertEquals(View.VISIBLE, activity.findViewById(2131299154).getVisibility());

        // The service's answer: the applied value, which the screen keeps for this account.
        QZoneResult answer = new QZoneResult(999980);
        answer.setSucceed(true);
        answer.setData(Integer.valueOf(5));
        answer.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        assertEquals(5, LocalConfig.getInt4Uin("key_permission_setting_access", -1, LoginData.getInstance().getUin()));
        assertEquals(View.VISIBLE, activity.findViewById(2131299154).getVisibility());
    }
}
