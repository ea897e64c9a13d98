package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's group-message sync makes the group feed screen queue a feed refresh (message 87). */
@RunWith(RobolectricTestRunner.class)
public class QunMsgSyncReceiverTest {

    @Test
    public void syncBroadcastQueuesAFeedRefresh() {
        Context app = RuntimeEnvironment.getApplication();
        QzoneQunFeedActivity activity = Robolectric.buildActivity(QzoneQunFeedActivity.class).get();
        // As in the screen's onCreate: the network state is read when listening starts.
        activity.setNetworkListening(true);
        QunMsgSyncReceiver receiver = new QunMsgSyncReceiver(activity);

        receiver.onReceive(app, new Intent("com.tencent.qq.syncOther"));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getHandler().hasMessages(87));

        receiver.onReceive(app, new Intent("com.tencent.qq.syncQunMsg"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getHandler().hasMessages(87));
    }
}
