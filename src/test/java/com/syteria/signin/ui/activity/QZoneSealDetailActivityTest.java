/*
 * Builds the seal group screen from an intent carrying a SealGroup under SEAL_GRPUP. The first
 * test drops the tasks sent while the screen starts, sets its page cursor by hand and feeds a
 * location through onGeoInfoResult. It then checks the single list request that follows. The
 * second test taps the right title button and reads the next activity the screen started.
 */
package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getseallist_req;
import android.content.Intent;
import com.syteria.Tap;
import com.syteria.common.business.SentTasks;
import com.syteria.signin.business.model.SealGroup;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Once the location is known, the group screen asks the server for the group's seals from its cursor;
 * its right button "我的签到" opens the sign-in record.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSealDetailActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void locationAsksForTheGroupsSeals() {
        // A group handed in by the seal tabs.
        SealGroup group = new SealGroup();
        group.setGroupId(12);
        group.setGroupName("节日");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSealDetailActivity.class)
                .putExtra(QZoneSealDetailActivity.SEAL_GRPUP, group);
        QZoneSealDetailActivity activity = Robolectric.buildActivity(QZoneSealDetailActivity.class, intent).setup().get();
        // Idling lets start-up work finish first, so the title is set and start-up requests are
        // captured before the list is cleared.
        ShadowLooper.idleMainLooper();
        assertEquals("节日", activity.getTitleText());
        // After clearing, only what the location result triggers remains.
        sent.tasks.clear();
        // The cursor is set directly to show that the request forwards it as attach_info.
        activity.pageCursor = "page-2";
        GeoInfo geo = new GeoInfo();
        geo.strCity = "Harbour Town";

        activity.onGeoInfoResult(geo);
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.tasks.size());
        assertEquals(3, sent.tasks.get(0).taskType);
        operation_getseallist_req req = (operation_getseallist_req) sent.tasks.get(0).request.req;
        assertEquals(2, req.sealFrom);
        // The group's id, 12, travels in the request's timestamp field.
        assertEquals(12, req.timestamp);
        assertEquals(1, req.sealId);
        assertEquals("page-2", req.attach_info);
        assertSame(geo, req.geo_info);
    }

    @Test
    public void mySignInRecordOpensTheRecord() {
        SealGroup group = new SealGroup();
        group.setGroupId(13);
        group.setGroupName("旅行");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSealDetailActivity.class)
                .putExtra(QZoneSealDetailActivity.SEAL_GRPUP, group);
        QZoneSealDetailActivity activity = Robolectric.buildActivity(QZoneSealDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("我的签到", activity.getRightButton().getText().toString());

        Tap.tap(activity.getRightButton());

        // The screen stays open, because the record is started on top of it rather than replacing
        // it.
        assertFalse(activity.isFinishing());
        assertEquals(MySealActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
