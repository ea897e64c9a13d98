/*
 * Replaces the feed screen's adapter with an empty one whose observer counts change notifications,
 * then fixes the first-read photo mode at 0 and stores 3 in the shared setting. An unrelated
 * action must leave the mode at 0. The no-photo action must make it read 3 and notify the adapter
 * exactly once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ArrayAdapter;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import cooperation.qzone.LocalMultiProcConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A changed photo mode is read from the shared setting and the feed list is redrawn. */
@RunWith(RobolectricTestRunner.class)
public class SyncNoPhotoReceiverTest {

    @Test
    public void photoModeBroadcastRereadsSettingAndRedraws() {
        Context app = RuntimeEnvironment.getApplication();
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        final int[] redraws = {0};
        // A plain empty ArrayAdapter is enough here, because a redraw request shows up as an
        // onChanged call on its observer.
        activity.adapter = new ArrayAdapter<String>(app, 0);
        activity.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() { redraws[0]++; }
        });
        // The mode as first read (nothing stored yet); the setting screen then stores "no photo".
        QZoneBaseFeedActivity.cachedPhotoMode = -1;
        assertEquals(0, QZoneBaseFeedActivity.getPhotoMode());
        LocalMultiProcConfig.putInt("QzoneSetPhotoMode", 3);

        SyncNoPhotoReceiver receiver = new SyncNoPhotoReceiver(activity);
        receiver.onReceive(app, new Intent("com.tencent.qq.syncOther"));
        assertEquals(0, QZoneBaseFeedActivity.getPhotoMode());
        receiver.onReceive(app, new Intent("com.tencent.qq.syncNoPhotoSetting"));
        assertEquals(3, QZoneBaseFeedActivity.getPhotoMode());
        // A single redraw shows that the unrelated action did not notify the adapter and the
        // no-photo action did so once.
        assertEquals(1, redraws[0]);
    }
}
