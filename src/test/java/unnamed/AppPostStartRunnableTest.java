/*
 * Clears the shared UserInfo account, runs AppPostStartRunnable on the application's runtime, and
 * checks that the runtime's account was handed into UserInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.QZoneHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The post-start work (publish queue, outbox, caches) runs through and hands the account on. */
@RunWith(RobolectricTestRunner.class)
public class AppPostStartRunnableTest {

    @Test
    public void runRestoresAndHandsOnAccount() {
        QZoneAppInterface runtime = (QZoneAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // Cleared first, so the assertion can pass only if the run sets the account.
        QZoneHelper.UserInfo.getInstance().account = null;
        new AppPostStartRunnable(runtime).run();
        assertEquals(runtime.getAccount(), QZoneHelper.UserInfo.getInstance().account);
    }
}
