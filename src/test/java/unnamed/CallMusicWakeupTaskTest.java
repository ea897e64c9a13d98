/*
 * Sets the wake-up settings in QzoneConfig, runs CallMusicWakeupTask and reads which services the
 * Robolectric application was asked to start. One test runs the same task twice to check the
 * interval gate, and the other sets the interval to 0. The After method sets the interval back to
 * 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import common.config.service.QzoneConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music app's pull service is woken at most once per configured interval, and never when it is off. */
@RunWith(RobolectricTestRunner.class)
public class CallMusicWakeupTaskTest {

    @After
    public void reset() {
        QzoneConfig.getInstance().setConfig("QZoneSetting", "CallMusicWNS", "0");
    }

    @Test
    public void wakesMusicAppOncePerInterval() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        // Both tests set CallMusicWNSCoreAndMem the same way, so only the interval differs between
        // them.
        QzoneConfig.getInstance().setConfig("QZoneSetting", "CallMusicWNSCoreAndMem", "1&0");
        // An interval of 3600, taken as one hour by the check below, so a second run straight
        // after must not start the service again.
        QzoneConfig.getInstance().setConfig("QZoneSetting", "CallMusicWNS", "3600");
        CallMusicWakeupTask task = new CallMusicWakeupTask((QZoneAppInterface) app.getRuntime());
        task.run();
        // Robolectric's getNextStartedService removes the intent it returns, so the later null
        // shows that the second run started nothing new.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.tencent.qqmusic", started.getComponent().getPackageName());
        assertEquals("com.tencent.qqmusicplayerprocess.wns.PullService", started.getComponent().getClassName());

        task.run(); // within the hour: not again
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noWakeupWhenIntervalIsOff() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        QzoneConfig.getInstance().setConfig("QZoneSetting", "CallMusicWNSCoreAndMem", "1&0");
        QzoneConfig.getInstance().setConfig("QZoneSetting", "CallMusicWNS", "0");
        new CallMusicWakeupTask((QZoneAppInterface) app.getRuntime()).run();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
