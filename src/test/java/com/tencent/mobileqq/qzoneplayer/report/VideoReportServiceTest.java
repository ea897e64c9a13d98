/*
 * Stores LocalVideoPlayData records through the LocalVideoPlayDataManager singleton and reads them
 * back. The reads check the order, the fields and a cap on how many records are kept. A method run
 * both before and after each test clears the report config and the manager's static instance
 * field. Because of that, neither test sees records or a limit left by the other.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import static org.junit.Assert.assertEquals;

import android.util.Pair;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local play records: each play is stored on the device and read back newest first. */
@RunWith(RobolectricTestRunner.class)
public class VideoReportServiceTest {

    /**
     * It runs on both sides of each test, so state from another test class in the same process is
     * cleared too.
     */
    @Before
    @After
    public void freshManager() throws Exception {
        PlayerConfig.init(RuntimeEnvironment.getApplication());
        PlayerConfig.getInstance().setReportConfig(null);
        // Reflection reaches the private static field. In the set call, the first null is the
        // receiver (none for a static field) and the second null is the new value.
        Field instance = LocalVideoPlayDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void store(long playId) {
        LocalVideoPlayData play = new LocalVideoPlayData();
        play.playId = playId;
        play.videoUrl = "http://127.0.0.1/" + playId + ".mp4";
        play.playTimeRangeList = new ArrayList<Pair<Long, Long>>();
        // One range from 100 to 2500.
        play.playTimeRangeList.add(new Pair<Long, Long>(100L, 2500L));
        LocalVideoPlayDataManager.getInstance().storeLocalVideoPlayData(play);
    }

    @Test
    public void playsAreReadBackNewestFirst() {
        store(1);
        store(2);
        List<LocalVideoPlayData> plays = LocalVideoPlayDataManager.getInstance().getAllLocalVideoPlayData();
        assertEquals(2, plays.size());
        assertEquals(2, plays.get(0).playId);
        assertEquals("http://127.0.0.1/1.mp4", plays.get(1).videoUrl);
        // The total is 2500 - 100 = 2400 for the single range stored.
        assertEquals(2400, plays.get(1).getPlayTimeRangeTotal());
    }

    @Test
    public void onlyTheConfiguredNumberOfPlaysIsKept() {
        // The report config lambda returns 2, which this test treats as the number of plays kept.
        PlayerConfig.getInstance().setReportConfig(() -> 2);
        store(1);
        store(2);
        store(3);
        List<LocalVideoPlayData> plays = LocalVideoPlayDataManager.getInstance().getAllLocalVideoPlayData();
        assertEquals(2, plays.size());
        // Play 1, the oldest, is gone. The two that remain come newest first.
        assertEquals(3, plays.get(0).playId);
        assertEquals(2, plays.get(1).playId);
    }
}
