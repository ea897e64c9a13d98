/*
 * Starts the post-a-seal screen as a direct call with seal id 44 and group id 3, while a location
 * is set on the seal service. It then scans the tasks the SentTasks rule captured for seal info
 * requests. Exactly one is expected, of task type 1, carrying the seal id, the logged-in number
 * and the very GeoInfo that was set.
 */
package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealinfo_req;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opened directly, the post-a-seal screen asks for its seal as it is where the user is now. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishSealActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @After
    public void restore() {
        // The location lives on the shared service instance, so it is cleared to keep it out of
        // later tests.
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
    }

    @Test
    public void directCallAsksForTheSealAtTheUsersPlace() {
        GeoInfo geo = new GeoInfo();
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(geo);
        Intent start = new Intent().putExtra("sealid", 44).putExtra("groupid", 3).putExtra("args_direct_call", true);
        QZonePublishSealActivity activity = Robolectric.buildActivity(QZonePublishSealActivity.class, start).setup().get();
        // Idling runs the work the screen posted, so the request has been sent before the tasks
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(2131304045).getVisibility()); // who may see it: a seal is public
        QZoneTask seal = null;
        // Other requests may be sent as well, so only seal info requests are kept, and a second
        // one fails the null check.
        for (QZoneTask task : sent.tasks) {
            if (task.request.req instanceof operation_getsealinfo_req) {
                assertNull(seal); // asked once
                seal = task;
            }
        }
        assertEquals(1, seal.taskType);
        operation_getsealinfo_req req = (operation_getsealinfo_req) seal.request.req;
        assertEquals(44, req.seal_id);
        assertEquals(LoginData.getInstance().getUin(), req.uin);
        // assertSame checks identity, so the request must hold the object set on the service and
        // not an equal copy.
        assertSame(geo, req.geo_info);
    }
}
