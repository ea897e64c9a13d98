package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.widget.ExtendEditText;

import NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp;
import NS_MOBILE_FEEDS.s_user;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The campaign's reply (message 1000075 of getOperationInfo) fills in the mood. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishOperationMoodActivityTest {

    @Test
    public void theCampaignTextIsFilledIn() {
        QZonePublishOperationMoodActivity activity = Robolectric.buildActivity(QZonePublishOperationMoodActivity.class).get();
        activity.contentEditText = new ExtendEditText(activity);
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
        Message reply = Message.obtain(null, 1000075, result);

        activity.onHandleMessage(reply);
        // The text, then the close friends as mentions, then the rest of the text.
        String text = activity.contentEditText.getText().toString();
        assertTrue(text, text.startsWith("#RunTogether ") && text.contains("Ann") && text.endsWith(" my 5 km today"));
        assertEquals(1, activity.atFriends.size());
    }
}
