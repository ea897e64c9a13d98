package com.syteria.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartShareLogicTest {
    private static ThirdPartShareLogic share(QZoneFriendFeedActivity activity, int images) {
        Bundle data = new Bundle();
        data.putInt("req_type", 3);
        data.putString("summary", "from app");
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
        assertEquals(103, nine.requestCode);
        assertEquals(QZonePublishMoodActivity.class.getName(), nine.intent.getComponent().getClassName());
        assertEquals(9, nine.intent.getStringArrayListExtra("images").size());
        // An app outside the whitelist only prefills the media.
        assertEquals("", nine.intent.getStringExtra("summary"));

        share(activity, 10);
        ShadowActivity.IntentForResult ten = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), ten.intent.getComponent().getClassName());
    }

    @Test
    public void cancelledShareClosesTheScreenWithCanceled() {
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        share(activity, 1).onShareCanceled();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
