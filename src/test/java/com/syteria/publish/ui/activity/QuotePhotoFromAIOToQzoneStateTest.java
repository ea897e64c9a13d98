/*
 * Opens the upload page with the quote-from-chat action and its extras, and checks the state the
 * page builds for it. That state parses the source uin "123" to 123 and reports quote type 1.
 * buildImageInfos pairs each uuid with the group id and with the file id and message time at the
 * same index. The second test hands a shorter intent of the same action to
 * PublishRun.checkPickedAlbumBringsBackThePage.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.syteria.util.image.NetImageInfo;
import java.util.ArrayList;
import java.util.Arrays;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuotePhotoFromAIOToQzoneStateTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void quotesEachChatPhotoWithItsGroupAndFileId() {
        // The file ids are 0 and 77, so one run covers both a zero id and a real one.
        Intent in = new Intent("com.tencent.intent.QZONE_QUOTE_FROM_AIO")
                .setClass(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class).putExtra("key_qun_id", "6006").putExtra("key_photo_src_uin", "123")
                .putStringArrayListExtra("key_big_photo_uuids", new ArrayList<String>(Arrays.asList("a", "b")))
                .putExtra("key_big_photo_fileids", new ArrayList<Long>(Arrays.asList(0L, 77L)))
                .putExtra("key_msg_times", new ArrayList<Long>(Arrays.asList(1L, 2L)));
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        // The cast fails, and so does the test, if the action led the page to any other state
        // class.
        QuotePhotoFromAIOToQzoneState state = (QuotePhotoFromAIOToQzoneState) activity.uploadState;
        assertEquals(123L, QuotePhotoFromAIOToQzoneState.getPhotoSrcUin(state));
        assertEquals(1, QuotePhotoFromAIOToQzoneState.getQuoteSrcType(state));
        ArrayList infos = state.buildImageInfos();
        NetImageInfo first = (NetImageInfo) infos.get(0);
        NetImageInfo second = (NetImageInfo) infos.get(1);
        assertEquals("a", first.uuid);
        assertEquals(6006L, first.groupUin);
        // For example, file id 0 gives no qunPicFileId (null), while the second entry's 77 comes
        // back as the string "77".
        assertNull(first.qunPicFileId);
        assertEquals("77", second.qunPicFileId);
        // The second info takes msgTime 2, the second value of key_msg_times, so the lists are
        // matched by position.
        assertEquals(2L, second.msgTime);
    }

    @Test
    public void theAlbumPickedBringsBackThePageNotThePickerAgain() {
        // This intent has no key_qun_id and no file ids, only the action, the source uin, one uuid
        // and one time.
        PublishRun.checkPickedAlbumBringsBackThePage(new Intent("com.tencent.intent.QZONE_QUOTE_FROM_AIO")
                .setClass(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class).putExtra("key_photo_src_uin", "123")
                .putStringArrayListExtra("key_big_photo_uuids", new ArrayList<String>(Arrays.asList("a")))
                .putExtra("key_msg_times", new ArrayList<Long>(Arrays.asList(1L))));
    }
}
