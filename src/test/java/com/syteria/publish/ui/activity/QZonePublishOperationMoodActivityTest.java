package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.syteria.publish.business.EmptyPublishQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Post;

/**
 * The campaign page asks for its campaign on start (no campaign is held: nothing is filled in),
 * and the mood written there is published with the campaign's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishOperationMoodActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theCampaignMoodIsPublishedWithItsParameters() throws Exception {
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishOperationMoodActivity.class)
                .putExtra(QZonePublishOperationMoodActivity.EXTRA_ID, "act_42")
                .putExtra(QZonePublishOperationMoodActivity.EXTRA_BUSI_PARAM, "run");
        QZonePublishOperationMoodActivity activity =
                Robolectric.buildActivity(QZonePublishOperationMoodActivity.class, intent).setup().get();
        for (int i = 0; i < 25; i++) {
            PublishRun.step();
        }
        // The answer came (a failed one shows "获取活动信息失败(...)") and left the text empty.
        String toast = ShadowToast.getTextOfLatestToast();
        assertFalse(toast, toast != null && toast.startsWith("获取活动信息失败"));
        assertEquals("", activity.contentEditText.getText().toString());

        Post post = PublishRun.publish(activity, "my 5 km today");
        assertEquals("run", post.extras.get("operation_params"));
    }
}
