/*
 * Seeds the cached photo mode with 1 and the shared setting with 3, then sends the receiver two
 * intents. After the unrelated action the mode must still read 1; after the no-photo action it
 * must read the stored 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import cooperation.qzone.LocalMultiProcConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The no-photo setting broadcast makes the feed screens read the stored photo mode again. */
@RunWith(RobolectricTestRunner.class)
public class NoPhotoSettingReceiverTest {

    @Test
    public void settingBroadcastReloadsPhotoMode() {
        QZoneBaseFeedActivity activity = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class).get();
        NoPhotoSettingReceiver receiver = new NoPhotoSettingReceiver(activity);
        // The cached mode is static, so it is set here to keep the result independent of earlier
        // tests.
        QZoneBaseFeedActivity.cachedPhotoMode = 1;
        LocalMultiProcConfig.putInt("QzoneSetPhotoMode", 3);

        receiver.onReceive(activity, new Intent("com.tencent.qq.syncVideoPlaySetting"));
        assertEquals(1, QZoneBaseFeedActivity.getPhotoMode());

        receiver.onReceive(activity, new Intent("com.tencent.qq.syncNoPhotoSetting"));
        assertEquals(3, QZoneBaseFeedActivity.getPhotoMode());
    }
}
