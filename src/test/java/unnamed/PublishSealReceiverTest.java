/*
 * Builds the receiver over a stack-control broadcast bound to a started activity and checks that
 * an unrelated action leaves the activity running. It then registers the broadcast and sends the
 * seal-succeeded notice, so the main looper's delivery finishes the activity.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A posted seal closes the seal screen that registered the receiver; other actions are ignored. */
@RunWith(RobolectricTestRunner.class)
public class PublishSealReceiverTest {

    @Test
    public void sealPostedClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackControlBroadcast broadcast = new ActivityStackControlBroadcast(activity);
        PublishSealReceiver receiver = new PublishSealReceiver(broadcast);
        receiver.onReceive(activity, new Intent("other.action"));
        assertFalse(activity.isFinishing());

        broadcast.register();
        broadcast.sendPostSealSucceed();
        // The sent broadcast reaches the receiver only when the main looper is idled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
