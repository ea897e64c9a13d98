package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;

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
        // The answer came (a failed one shows a toast) and left the text empty.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.contentEditText.getText().toString());

        String text = "my 5 km today " + System.nanoTime();
        activity.contentEditText.setText(text);
        activity.getRightButton().performClick();

        QZoneUploadShuoShuoTask task = PublishRun.awaitQueued(text);
        assertNotNull(task);
        PublishRun.awaitDone(task);
        assertEquals(3, task.state);
        Post post = PublishRun.stored(text);
        assertNotNull(post);
        assertEquals("run", post.extras.get("operation_params"));
    }
}
