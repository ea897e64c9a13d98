/*
 * Starts QZoneUploadPhotoActivity with source state 3 and a group id and name, and expects the
 * ReshipPhotoStateQun state. That state at once opens the group's album list for result. The test
 * then calls publish directly and expects the page to close. A second test gives the same intent
 * to a PublishRun check that picking an album returns to the page.
 */
package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.util.ArrayList;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ReshipPhotoStateQunTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void picksTheGroupAlbumThenHandsThePhotosOverAndCloses() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 3).putExtra("key_qun_id", "g5").putExtra("ken_qun_name", "Team");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        // The album list is started from posted work, so the looper must run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        ReshipPhotoStateQun state = (ReshipPhotoStateQun) activity.uploadState;
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Both the request code and the list's source extra are expected to be 2; a result that
        // arrives under another request code would not be matched to this pick.
        assertEquals(2, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("QZoneTroopAlbumListActivity.key_state_type_src", -1));
        assertEquals("g5", started.intent.getStringExtra("key_qun_id"));

        // What the page hands on: the photos, the group, the words and the refer.
        state.publish(null, null, 0, null, null, null, new ArrayList(), "g5", "", "feed");
        // Only closing is checked: publish is called with nulls, zero and an empty list, and no
        // upload result is awaited.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGroupAlbumPickedBringsBackThePageNotTheListAgain() {
        // The intent is built the same way as in the test above, so the check starts from the same
        // state.
        PublishRun.checkPickedAlbumBringsBackThePage(new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 3).putExtra("key_qun_id", "g5").putExtra("ken_qun_name", "Team"));
    }
}
