package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccessOptionClickListener;

/** The third option is sent as space right 5; the server's answer is kept per account. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAccessSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void thirdOptionIsSentAndTheAnswerIsStored() throws Exception {
        QZoneAccessSettingActivity activity = Robolectric.buildActivity(QZoneAccessSettingActivity.class).get();
        // The fields onCreate sets: the business service's permission service and the check icons.
        set(activity, "permissionService", QZoneBusinessService.getInstance().getPermissionService());
        ImageView[] icons = {new ImageView(activity), new ImageView(activity), new ImageView(activity)};
        set(activity, "firstOptionIcon", icons[0]);
        set(activity, "secondOptionIcon", icons[1]);
        set(activity, "thirdOptionIcon", icons[2]);
        View third = new View(activity);
        third.setId(2131299153);

        new AccessOptionClickListener(activity).onClick(third);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.tasks.size());
        assertEquals(5, ((mobile_sub_setspaceright_req) sent.tasks.get(0).request.getJceRequest()).rightval);
        assertEquals(View.VISIBLE, icons[2].getVisibility());

        // The service's answer: the applied value, which the screen keeps for this account.
        QZoneResult answer = new QZoneResult(999980);
        answer.setSucceed(true);
        answer.setData(Integer.valueOf(5));
        answer.sendToHandler(activity.getHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, LocalConfig.getInt4Uin("key_permission_setting_access", -1, LoginData.getInstance().getUin()));
        assertEquals(View.VISIBLE, icons[2].getVisibility());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
