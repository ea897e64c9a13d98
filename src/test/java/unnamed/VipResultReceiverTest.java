package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import com.syteria.vip.QZoneOpenVIPActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay page's report makes the open-VIP screen wait and queue a VIP state check 1.5 s later. */
@RunWith(RobolectricTestRunner.class)
public class VipResultReceiverTest {

    @Test
    public void payPageReportQueuesAVipCheck() {
        Context app = RuntimeEnvironment.getApplication();
        QZoneOpenVIPActivity activity = Robolectric.buildActivity(QZoneOpenVIPActivity.class).get();
        VipResultReceiver receiver = new VipResultReceiver(activity);

        receiver.onReceive(app, new Intent("aciton_check_other_info"));
        assertFalse(QZoneOpenVIPActivity.isWaitingService(activity));

        long now = SystemClock.uptimeMillis();
        receiver.onReceive(app, new Intent(QZoneOpenVIPActivity.ACTION_CHECK_VIP_INFO));
        assertTrue(QZoneOpenVIPActivity.isWaitingService(activity));
        assertFalse(activity.isFinishing());
        // The check is posted 1500 ms after the report came (the loading dialog may take a moment).
        long due = shadowMainLooper().getLastScheduledTaskTime().toMillis();
        assertTrue(due + " " + now, due >= now + 1500 && due <= SystemClock.uptimeMillis() + 1500);
    }
}
