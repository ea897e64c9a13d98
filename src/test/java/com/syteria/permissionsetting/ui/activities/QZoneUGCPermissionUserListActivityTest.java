package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugcright_list_req;
import android.content.Intent;
import android.widget.ListView;
import com.syteria.common.business.result.QZoneResult;
import android.os.SystemClock;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Opened on a post's right key (as the detail page opens it), the screen asks the server for that right's users. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionUserListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void ugcRightKeyIsQueried() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionUserListActivity.class)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_TYPE, 2)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_PRIV_TYPE, 64)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_UGC_RIGHT_KEY, "right-key-1")
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_APP_ID, 4);
        QZoneUGCPermissionUserListActivity activity =
                Robolectric.buildActivity(QZoneUGCPermissionUserListActivity.class, intent).setup().get();

        // The query goes out from the business thread.
        for (long end = SystemClock.uptimeMillis() + 5000; sent.tasks.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, sent.tasks.size());
        mobile_sub_get_ugcright_list_req req = (mobile_sub_get_ugcright_list_req) sent.tasks.get(0).request.getJceRequest();
        assertEquals(64, req.type);
        assertEquals("right-key-1", req.udk.dataid);
        assertEquals(4, req.udk.appid);
        assertEquals(LoginData.getInstance().getUin(), req.udk.uin);

        // The answer: the people who may see the post fill the list.
        QZoneResult answer = new QZoneResult(1000092);
        answer.setSucceed(true);
        answer.setData(new ArrayList<Long>(Arrays.asList(10001L, 10002L)));
        answer.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ListView) activity.findViewById(2131301821)).getAdapter().getCount());
    }
}
