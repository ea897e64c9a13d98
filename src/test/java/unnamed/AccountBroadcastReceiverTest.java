/*
 * Checks that AccountBroadcastReceiver reacts only to the exit action ending in this app's package
 * name. The check looks at the stored uin and at a posted notification with id 120. An exit for
 * another package leaves both as they were. The app's own exit sets the uin to -1 and cancels the
 * notification.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The twin account receiver: only an exit of this package (or a logout) logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class AccountBroadcastReceiverTest {

    /**
     * Resets the shared LoginData uin to 0, so the next test does not start logged in as 30003.
     */
    @After
    public void forgetUin() {
        LoginData.getInstance().setUin(0L);
    }

    @Test
    public void exitOfThisPackageLogsOut() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        AccountBroadcastReceiver receiver = new AccountBroadcastReceiver((QZoneAppInterface) app.getRuntime());
        LoginData.getInstance().setUin(30003L);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 120 is posted, so the test can see whether logout cancels it.
        nm.notify(120, new Notification());

        // This action differs from the app's own exit only in its package suffix.
        receiver.onReceive(app, new Intent("mqq.intent.action.EXIT_other.package"));
        assertEquals(30003L, LoginData.getInstance().getUin());
        assertNotNull(shadowOf(nm).getNotification(120));

        receiver.onReceive(app, new Intent("mqq.intent.action.EXIT_" + app.getPackageName()));
        // After the matching exit the uin is -1, not 0.
        assertEquals(-1L, LoginData.getInstance().getUin());
        assertNull(shadowOf(nm).getNotification(120));
    }
}
