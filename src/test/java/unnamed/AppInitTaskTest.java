/*
 * Sets the feed alert interval setting to 30, runs AppInitTask, then waits for the background
 * handler thread before checking the parsed value in QZoneConfigHelper. The After method puts both
 * the setting and the static field back to 60, so later tests start from the same values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.tencent.common.app.BaseApplicationImpl;
import common.config.service.QzoneConfig;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deferred warm-up reads the feed alert interval from the settings on the background thread. */
@RunWith(RobolectricTestRunner.class)
public class AppInitTaskTest {

    @After
    public void reset() {
        QzoneConfig.getInstance().setConfig("QZoneSetting", "FeedAlertInterval", "60");
        // 60 seconds in milliseconds, matching the restored setting of 60.
        QZoneConfigHelper.feedAlertInterval = 60000L;
    }

    @Test
    public void warmUpLoadsFeedAlertInterval() throws Exception {
        QzoneConfig.getInstance().setConfig("QZoneSetting", "FeedAlertInterval", "30");
        new AppInitTask((QZoneAppInterface) BaseApplicationImpl.getApplication().getRuntime()).run();
        final CountDownLatch done = new CountDownLatch(1);
        // A handler runs its posts in order, so this marker runs only after the work the task
        // queued on the same background handler.
        QzoneHandlerThreadFactory.getBackgroundHandler("BackGround_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The setting of 30 seconds becomes 30000 milliseconds.
        assertEquals(30000L, QZoneConfigHelper.feedAlertInterval);
    }
}
