package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Account broadcasts of the host: a switch moves the runtime to the new account, a logout ends it. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeReceiverTest {

    @After
    public void forgetUin() {
        LoginData.getInstance().setUin(0L);
    }

    private static Intent switchTo(String account) {
        return new Intent("mqq.intent.action.ACCOUNT_CHANGED").putExtra("account", account);
    }

    @Test
    public void switchMovesRuntimeToAccountAndIllegalOneIsIgnored() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        QZoneAppInterface runtime = (QZoneAppInterface) app.getRuntime();
        AccountChangeReceiver receiver = new AccountChangeReceiver(runtime);
        // The plug-in already knows uin 20001 (a changed uin also refreshes the feed component,
        // which is not in the build yet); the runtime still serves the host's first account.
        LoginData.getInstance().setUin(20001L);
        receiver.onReceive(app, switchTo("20001"));
        assertEquals(20001L, LoginData.getInstance().getUin());
        assertEquals("20001", runtime.getAccount());

        receiver.onReceive(app, switchTo("abc"));
        receiver.onReceive(app, switchTo("-5"));
        assertEquals(20001L, LoginData.getInstance().getUin());
        assertEquals("20001", runtime.getAccount());
    }

    /** The host's logout broadcast reaches the receiver the runtime registered. */
    @Test
    public void logoutClearsAccountNoticeAndRuntime() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(120, new Notification());
        // The runtime registers its account receiver on its first start in the process; when that
        // was in an earlier test (on that test's application), it registers here as it did there.
        if (shadowOf(app).getReceiversForIntent(new Intent("mqq.intent.action.ACCOUNT_CHANGED")).isEmpty()) {
            ReflectionHelpers.callInstanceMethod(app.getRuntime(), "registerAccountReceiver");
        }
        app.sendBroadcast(new Intent("mqq.intent.action.LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1L, LoginData.getInstance().getUin());
        assertNull(shadowOf(nm).getNotification(120));
        assertNull(app.getRuntime());
    }
}
