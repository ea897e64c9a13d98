package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;

import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.EmptyPublishQueue;

import NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp;
import NS_MOBILE_FEEDS.mobile_detail_req;
import NS_MOBILE_FEEDS.s_user;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The campaign page asks for its campaign on start, and the reply (message 1000075) fills in the mood. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishOperationMoodActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theCampaignTextIsFilledIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishOperationMoodActivity.class)
                .putExtra(QZonePublishOperationMoodActivity.EXTRA_ID, "act_42")
                .putExtra(QZonePublishOperationMoodActivity.EXTRA_BUSI_PARAM, "run");
        QZonePublishOperationMoodActivity activity =
                Robolectric.buildActivity(QZonePublishOperationMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        List<QZoneTask> asks = sent.tasks.stream()
                .filter(t -> "getActShuoshuo".equals(t.request.getBaseCmdString())).collect(Collectors.toList());
        assertEquals(1, asks.size());
        assertEquals("act_42", ((mobile_detail_req) asks.get(0).request.req).cellid);

        mobile_detail_actshuoshuo_rsp rsp = new mobile_detail_actshuoshuo_rsp();
        rsp.act_content = "#RunTogether ";
        rsp.act_content_after = " my 5 km today";
        s_user friend = new s_user();
        friend.uin = 10086L;
        friend.nickname = "Ann";
        rsp.close_fri = new ArrayList<s_user>(Arrays.asList(friend));
        QZoneResult result = new QZoneResult(1000075);
        result.setSuccess(true);
        result.setData(rsp);
        activity.onHandleMessage(Message.obtain(null, 1000075, result));

        // The text, then the close friends as mentions, then the rest of the text.
        String text = activity.contentEditText.getText().toString();
        assertTrue(text, text.startsWith("#RunTogether ") && text.contains("Ann") && text.endsWith(" my 5 km today"));
        assertEquals(1, activity.atFriends.size());
    }
}
