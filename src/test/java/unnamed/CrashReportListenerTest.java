/*
 * Asks WebAppIpManager twice for the addresses of localhost to show that the same array is kept
 * between calls. It then reports a crash to CrashReportListener and checks that a different array
 * comes back.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.syteria.app.QZoneAppInterface;
import com.syteria.statistic.serverip.WebAppIpManager;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A crash makes the web pages' hosts be resolved afresh: the kept addresses are forgotten. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportListenerTest {

    @Test
    public void crashForgetsKeptWebAppAddresses() {
        WebAppIpManager ips = WebAppIpManager.getInstance();
        String[] kept = ips.getIps("localhost");
        // assertSame compares identity, so this shows that the second lookup handed back the kept
        // array instead of a new one.
        assertSame(kept, ips.getIps("localhost"));

        new CrashReportListener((QZoneAppInterface) BaseApplicationImpl.getApplication().getRuntime())
                .onCrash(new RuntimeException("boom"));
        assertNotSame(kept, ips.getIps("localhost"));
    }
}
