/*
 * Builds the action panel activity through Robolectric from hand-made intents and checks two
 * things derived from them: where "@" sends a group feed, and the draft key and empty-text rule of
 * its EmoEditPanel. start sets up each activity and idles the main looper before returning it.
 * panelIntent makes its intent with QZoneFeedUtil's builder, using a throwaway activity as the
 * caller context.
 */
package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syteria.R;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedActionPanelActivityTest {

    /**
     * setup runs create, start and resume. The idle after it lets work posted during start-up
     * finish, so the panel view can be found.
     */
    private static FeedActionPanelActivity start(Intent intent) {
        FeedActionPanelActivity activity = Robolectric.buildActivity(FeedActionPanelActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Every other builder argument is fixed, so the two panels differ only in comment id, reply id
     * and mode.
     */
    private static Intent panelIntent(BusinessFeedData feed, String commentId, String replyId, int mode) {
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        return QZoneFeedUtil.buildActionPanelIntent(caller, null, null, commentId, replyId, 311, null, feed, mode,
                null, null, false, false);
    }

    /** "@" in a group feed opens the member picker of that group for the panel's result. */
    @Test
    public void atInAGroupFeedPicksMembersOfThatGroup() {
        // The group flag, id and name go in as plain extras on a bare intent, not through the
        // builder.
        FeedActionPanelActivity activity = start(new Intent()
                .putExtra(FeedActionPanelActivity.EXTRA_IS_QUN, true)
                .putExtra(FeedActionPanelActivity.EXTRA_IS_QUN_ID, "778899")
                .putExtra(FeedActionPanelActivity.EXTRA_QUN_NAME, "Hikers"));
        assertTrue(activity.findViewById(R.id.emotion_panel_action) instanceof EmoEditPanel);

        // Calls the click handler directly instead of tapping a view.
        activity.onAtClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started for a result with code 2011, not as a plain activity.
        assertEquals(2011, started.requestCode);
        assertEquals(SelectMemberActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("param_only_troop_member", false));
        // The group id reaches the picker unchanged, under the key group_uin.
        assertEquals("778899", started.intent.getStringExtra("group_uin"));
    }

    /** The draft key follows the mode: a reply's draft is kept per comment, a share may be empty. */
    @Test
    public void theDraftKeyAndEmptyRuleFollowTheMode() {
        // Only feedKey and appId are filled in, and both expected keys below begin with the feed
        // key k.
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().feedKey = "k";
        feed.getFeedCommInfo().appId = 311;

        EmoEditPanel reply = start(panelIntent(feed, "c", "r", FeedActionPanelActivity.MODE_NORMAL))
                .findViewById(R.id.emotion_panel_action);
        // The feed key k, comment c and reply r join with underscores to give k_c_r, and a reply
        // may not be sent empty.
        assertEquals("k_c_r", reply.getCacheHelper().getUnikey());
        assertFalse(EmoEditPanel.accessAllowEmpty(reply));

        EmoEditPanel share = start(panelIntent(feed, null, null, FeedActionPanelActivity.MODE_PRIVATE))
                .findViewById(R.id.emotion_panel_action);
        // With no comment or reply ids in private mode, the suffix SHARE follows the feed key to
        // give k_SHARE, and empty text is allowed.
        assertEquals("k_SHARE", share.getCacheHelper().getUnikey());
        assertTrue(EmoEditPanel.accessAllowEmpty(share));
    }
}
