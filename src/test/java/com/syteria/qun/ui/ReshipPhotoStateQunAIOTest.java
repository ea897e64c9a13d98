/*
 * Starts QZoneUploadPhotoActivity with the chat reship action and three parallel lists of big
 * photo uuids, thumbnail paths and message times. The activity is expected to take the
 * ReshipPhotoStateQunAIO state from them. The first test checks that the thumbnail paths become
 * the selected images in order, and that buildImageInfoList joins the lists index by index with
 * the group code as a number. It also checks that a screen is started for result with the group
 * id. The second test checks that send closes the page.
 */
package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.image.NetImageInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReshipPhotoStateQunAIOTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void turnsTheChatPhotosIntoGroupQuotesAndPicksTheGroupAlbum() {
        // Index i of each list describes the same photo, so the lists must be the same length; the
        // code "8001" should come back as the number 8001.
        Intent in = new Intent("com.tencent.intent.QZONE_RESHIP_FROM_QUN_AIO_TO_QUN")
                .setClass(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class).putExtra("key_qun_code", "8001").putExtra("key_qun_id", "q77")
                .putStringArrayListExtra("key_big_photo_uuids", new ArrayList<String>(Arrays.asList("u1", "u2")))
                .putStringArrayListExtra("key_thumb_file_paths", new ArrayList<String>(Arrays.asList("/t1", "/t2")))
                .putExtra("key_msg_times", new ArrayList<Long>(Arrays.asList(11L, 22L)));
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        // Runs the work the activity posted to the main looper, so the selected images and the
        // started screen exist before the assertions.
        ShadowLooper.idleMainLooper();
        ReshipPhotoStateQunAIO state = (ReshipPhotoStateQunAIO) activity.uploadState;
        assertEquals(2, activity.getSelectedImages().size());
        // Index 1 of the thumbnail list, "/t2", must stay at index 1, which shows that order is
        // kept.
        assertEquals("/t2", activity.getSelectedImages().get(1));
        List<NetImageInfo> infos = state.buildImageInfoList();
        assertEquals(2, infos.size());
        // Traced for index 1: uuid "u2", time 22L and thumbnail "/t2", each from the second entry
        // of its list, with the group code 8001 shared by all entries.
        NetImageInfo second = infos.get(1);
        assertEquals("u2", second.uuid);
        assertEquals(22L, second.msgTime);
        assertEquals(8001L, second.groupUin);
        assertEquals("/t2", second.smallUrl);

        // Takes the first screen started for result; it must carry the group id given as
        // key_qun_id.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("q77", started.getStringExtra("key_qun_id"));
    }

    /** The page's send hands the chat photos on to the group and closes. */
    @Test
    public void sendHandsThePhotosOnAndCloses() {
        Intent in = new Intent("com.tencent.intent.QZONE_RESHIP_FROM_QUN_AIO_TO_QUN")
                .setClass(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class).putExtra("key_qun_code", "8001").putExtra("key_qun_id", "q77")
                .putStringArrayListExtra("key_big_photo_uuids", new ArrayList<String>(Arrays.asList("u1")))
                .putStringArrayListExtra("key_thumb_file_paths", new ArrayList<String>(Arrays.asList("/t1")))
                .putExtra("key_msg_times", new ArrayList<Long>(Arrays.asList(11L)));
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();

        // Here the send button is found by its resource id, and one photo is enough for send to
        // close the page.
        Tap.tap(activity.findViewById(R.id.right_button));
        assertTrue(activity.isFinishing());
    }
}
