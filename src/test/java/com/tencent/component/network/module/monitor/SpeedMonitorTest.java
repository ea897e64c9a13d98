package com.tencent.component.network.module.monitor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Speed sampling: every third large transfer recomputes KB/s over the active time. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMonitorTest {

    private static float speed(SpeedMonitor monitor) throws Exception {
        Field field = SpeedMonitor.class.getDeclaredField("speed");
        field.setAccessible(true);
        return field.getFloat(monitor);
    }

    @Test
    public void everyThirdLargeSampleGivesSpeedWithoutGaps() throws Exception {
        SpeedMonitor monitor = new SpeedMonitor(null);
        monitor.addSample(100 * 1024, 0, 1000);
        monitor.addSample(10 * 1024, 1000, 1100);
        monitor.addSample(100 * 1024, 3000, 2000);
        assertEquals(0f, speed(monitor), 0f);
        monitor.addSample(100 * 1024, 4000, 5000);
        // 300 KB moved in 3 s of active time (the gaps 1000-2000 and 3000-4000 do not count).
        assertEquals(100f, speed(monitor), 0.01f);
    }
}
