package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import com.syteria.permissionsetting.business.QZonePermissionService;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.PermissionSettingClickListener;

/** A tapped access row is sent as the new space right; the server's answer is kept per account. */
@RunWith(RobolectricTestRunner.class)
public class QZonePermissionSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void friendsRowSetsTheSpaceRightAndTheAnswerIsStored() throws Exception {
        QZonePermissionSettingActivity activity = Robolectric.buildActivity(QZonePermissionSettingActivity.class).get();
        activity.setNetworkListening(true);
        // The fields onCreate sets: the service and the three check icons.
        set(activity, "permissionService", QZonePermissionService.getInstance());
        ImageView[] icons = {new ImageView(activity), new ImageView(activity), new ImageView(activity)};
        set(activity, "publicIcon", icons[0]);
        set(activity, "friendsIcon", icons[1]);
        set(activity, "onlyMeIcon", icons[2]);
        View friendsRow = new View(activity);
        friendsRow.setId(2131301485);

        new PermissionSettingClickListener(activity).onClick(friendsRow);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.tasks.size());
        mobile_sub_setspaceright_req req = (mobile_sub_setspaceright_req) sent.tasks.get(0).request.getJceRequest();
        assertEquals(1, req.rightval);
        assertEquals(LoginData.getInstance().getUin(), req.uin);
        assertEquals(View.VISIBLE, icons[1].getVisibility());
        assertEquals(View.INVISIBLE, icons[0].getVisibility());

        // The service's answer to the save: the applied value, which the screen keeps for this account.
        QZoneResult answer = new QZoneResult(999980);
        answer.setSucceed(true);
        answer.setData(Integer.valueOf(1));
        answer.sendToHandler(activity.getHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocalConfig.getInt("key_permission_setting_access", -1, LoginData.getInstance().getUin()));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
