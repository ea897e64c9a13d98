package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setblack_req;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Friends picked in the member picker are added to the list on the server (action 1). */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlockSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void pickedFriendsAreAddedToTheList() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QZoneBlockSettingActivity.class);
        QZoneBlockSettingActivity activity = Robolectric.buildActivity(QZoneBlockSettingActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        activity.setNetworkListening(true);
        sent.tasks.clear();
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (String uin : new String[] {"10001", "not-a-uin"}) {
            SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
            record.uin = uin;
            picked.add(record);
        }

        // The server's list: one friend already on it, so the list (with its "add" header) shows.
        QZoneResult loaded = new QZoneResult(999985);
        loaded.setSucceed(true);
        loaded.setData(new ArrayList<BusinessSimpleUserData>(Arrays.asList(new BusinessSimpleUserData(10002L, "小明"))));
        loaded.sendToHandler(activity.getHandler());
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) activity.findViewById(2131301480);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The list's header opens the friend picker, which answers with its result set.
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMemberActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_set", picked));
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.tasks.size());
        mobile_sub_setblack_req req = (mobile_sub_setblack_req) sent.tasks.get(0).request.getJceRequest();
        assertEquals(1, req.action);
        assertEquals(1, req.black.allnum);
        assertEquals(10001L, req.black.datalist.get(0).uin);
    }
}
