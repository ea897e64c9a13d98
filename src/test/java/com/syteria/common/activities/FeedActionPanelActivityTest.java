package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeedActionPanelActivityTest {

    /** "@" in a group feed opens the member picker of that group for the panel's result. */
    @Test
    public void atInAGroupFeedPicksMembersOfThatGroup() {
        FeedActionPanelActivity activity = Robolectric.buildActivity(FeedActionPanelActivity.class, new Intent()).get();
        activity.isQun = true;
        activity.qunId = "778899";
        activity.qunName = "Hikers";

        activity.onAtClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2011, started.requestCode);
        assertEquals(SelectMemberActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("param_only_troop_member", false));
        assertEquals("778899", started.intent.getStringExtra("group_uin"));
    }

    /** The draft key follows the mode: a reply's draft is kept per comment, a share may be empty. */
    @Test
    public void theDraftKeyAndEmptyRuleFollowTheMode() {
        FeedActionPanelActivity activity = Robolectric.buildActivity(FeedActionPanelActivity.class, new Intent()).get();
        EmoEditPanel panel = new EmoEditPanel(activity);
        ReflectionHelpers.setField(activity, "emoEditPanel", panel);
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().feedKey = "k";
        feed.getFeedCommInfo().appId = 311;
        activity.commentId = "c";
        activity.replyId = "r";

        activity.requestCode = FeedActionPanelActivity.MODE_NORMAL;
        FeedActionPanelActivity.bindFeedData(activity, feed, null);
        assertEquals("k_c_r", panel.getCacheHelper().getUnikey());
        assertFalse(EmoEditPanel.accessAllowEmpty(panel));

        activity.requestCode = 3;
        FeedActionPanelActivity.bindFeedData(activity, feed, null);
        assertEquals("k_SHARE", panel.getCacheHelper().getUnikey());
        assertTrue(EmoEditPanel.accessAllowEmpty(panel));
    }
}
