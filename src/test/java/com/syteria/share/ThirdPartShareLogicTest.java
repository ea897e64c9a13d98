/*
 * Drives ThirdPartShareLogic the way a share from another app reaches the feed. A bundle with
 * request type 3 and a list of picture paths goes into the logic, and the test then reads what the
 * feed activity started or how it finished. The first two tests build the activity instance
 * without running its lifecycle. The last test starts the feed through FeedRun, delivers the share
 * as a new intent, answers the publisher with an OK result and inspects the dialog that follows.
 */
package com.syteria.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartShareLogicTest {
    /**
     * Each call makes a fresh logic, so no state carries over between shares. The intent is stored
     * first and then acted on for the given activity.
     */
    private static ThirdPartShareLogic share(QZoneFriendFeedActivity activity, int images) {
        Bundle data = new Bundle();
        data.putInt("req_type", 3);
        data.putString("summary", "from app");
        // nCopies gives images equal entries, so 9 gives nine copies of one path. It is copied
        // into an ArrayList because putStringArrayList takes that type and nCopies' list is
        // immutable.
        data.putStringArrayList("images", new ArrayList<String>(Collections.nCopies(images, "/sdcard/p.jpg")));
        ThirdPartShareLogic logic = new ThirdPartShareLogic();
        logic.setShareIntent(new Intent().putExtra("key_share_is_third_party", true).putExtra("share_data", data));
        logic.handleShareIntent(activity);
        return logic;
    }

    @Test
    public void mediaSharesOpenTheMoodPublisherUpToNinePicturesElseThePhotoUploader() {
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        share(activity, 9);
        ShadowActivity.IntentForResult nine = shadowOf(activity).getNextStartedActivityForResult();
        // The publisher is started for a result, and this request code is the one that result
        // comes back under.
        assertEquals(103, nine.requestCode);
        assertEquals(QZonePublishMoodActivity.class.getName(), nine.intent.getComponent().getClassName());
        assertEquals(9, nine.intent.getStringArrayListExtra("images").size());
        // An app outside the whitelist only prefills the media.
        assertEquals("", nine.intent.getStringExtra("summary"));

        // Ten pictures, one over the limit, switch the target. The same activity is reused here
        // because the first started intent was already taken off the queue.
        share(activity, 10);
        ShadowActivity.IntentForResult ten = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), ten.intent.getComponent().getClassName());
    }

    @Test
    public void cancelledShareClosesTheScreenWithCanceled() {
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        // The cancel comes right after the hand-over, with no result from any started screen.
        share(activity, 1).onShareCanceled();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * A picture an app shares, posted in the mood publisher, comes back to the feed as a result
     * dialog that says it is shared and offers to go back to the app; its stay button closes the
     * dialog and keeps the feed open.
     */
    @Test
    public void aPostedShareSaysSoAndItsStayButtonKeepsTheFeed() throws Exception {
        // This test uses a launched feed controller, so newIntent below reaches the activity as a
        // new start would. That is unlike the helper above, which builds the instance only.
        ActivityController<QZoneFriendFeedActivity> started = FeedRun.launcher();
        QZoneFriendFeedActivity feed = started.get();
        Bundle data = new Bundle();
        data.putInt("req_type", 3);
        // The app's name is what the go-back label is built from, as the second text check on the
        // dialog shows.
        data.putString("app_name", "相机");
        data.putStringArrayList("images", new ArrayList<String>(Collections.singletonList("/sdcard/p.jpg")));
        started.newIntent(new Intent().putExtra("key_share_is_third_party", true).putExtra("share_data", data));
        ShadowActivity.IntentForResult publisher = shadowOf(feed).getNextStartedActivityForResult();
        // The started intent matches the result to its pending request, and null data gives an OK
        // with no extras.
        shadowOf(feed).receiveResult(publisher.intent, Activity.RESULT_OK, null);
        // FeedRun.step lets the result's handling run before the dialog is looked up.
        FeedRun.step();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("已分享到空间", ((TextView) dialog.findViewById(2131302884)).getText().toString());
        assertEquals("返回相机", ((TextView) dialog.findViewById(2131302887)).getText().toString());
        TextView stay = (TextView) dialog.findViewById(2131302886);
        assertEquals("留在空间", stay.getText().toString());
        // Unlike a cancel, tapping stay must dismiss the dialog and leave the feed running.
        Tap.tap(stay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feed.isFinishing());
        // Tearing the controller down ends the feed this test launched.
        started.pause().stop().destroy();
    }
}
