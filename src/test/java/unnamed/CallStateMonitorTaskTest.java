/*
 * Runs CallStateMonitorTask and asks the shadowed TelephonyManager which listener it holds,
 * expecting a CallStateListener.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task puts a call-state listener on the phone service, so calls can pause reports and video. */
@RunWith(RobolectricTestRunner.class)
public class CallStateMonitorTaskTest {

    @Test
    public void runListensToCallStateChanges() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        new CallStateMonitorTask((QZoneAppInterface) app.getRuntime()).run();
        // The test registers no listener itself, so a CallStateListener found on the manager can
        // only come from the task's run.
        TelephonyManager tm = (TelephonyManager) QZoneAppInterface.getCurrent().getSystemService(Context.TELEPHONY_SERVICE);
        assertTrue(shadowOf(tm).getListener() instanceof CallStateListener);
    }
}
