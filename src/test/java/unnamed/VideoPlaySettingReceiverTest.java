/*
 * Feeds VideoPlaySettingReceiver intents for a QZoneFriendFeedActivity whose adapter counts change
 * notifications, then reads the static autoplay flag on QZoneBaseFeedActivity. The flag is 1 when
 * nothing is stored. It stays 1 after an unrelated action, even though the stored switch is
 * already off, and drops to 0 only when the matching action arrives again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ArrayAdapter;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video autoplay switch is re-read on its broadcast and the feed list is redrawn. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaySettingReceiverTest {

    @Test
    public void switchBroadcastRereadsAutoplayAndRedraws() {
        Context app = RuntimeEnvironment.getApplication();
        // Built but never created, so the only adapter the receiver can notify is the counting one
        // set below.
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        // A one-element array, so the anonymous observer can increment it.
        final int[] redraws = {0};
        activity.adapter = new ArrayAdapter<String>(app, 0);
        activity.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() { redraws[0]++; }
        });
        Intent changed = new Intent("com.tencent.qq.VideoPlaySetting");
        VideoPlaySettingReceiver receiver = new VideoPlaySettingReceiver(activity);

        // Nothing stored: autoplay is on.
        receiver.onReceive(app, changed);
        assertEquals(1, QZoneBaseFeedActivity.isVideoAutoPlay());
        // The settings switch turned off (as VideoPlaySwitchListener stores it).
        LocalConfig.putBool("Qzone_setVideoplay", false);
        receiver.onReceive(app, new Intent("com.tencent.qq.OtherSetting"));
        // Still 1, because an action other than the switch's is ignored and the stored false is
        // not read.
        assertEquals(1, QZoneBaseFeedActivity.isVideoAutoPlay());
        receiver.onReceive(app, changed);
        assertEquals(0, QZoneBaseFeedActivity.isVideoAutoPlay());
        // Two, not three, because the unrelated intent caused no redraw.
        assertEquals(2, redraws[0]);
    }
}
