/*
 * Exercises the play-record debug screens against LocalVideoPlayDataManager. Records are either
 * stored directly or produced through the player's reporter. The list activity is then built and
 * its adapter or laid-out rows are read. The first test also follows a row click into the detail
 * activity, using the intent the list started, and checks that the parcelled record survives the
 * hop. Each test begins from a reset manager singleton, and every list read follows an idle of the
 * main looper.
 */
package com.syteria.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayData;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayDataManager;
import com.tencent.mobileqq.qzoneplayer.report.VideoReporter;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The debug list shows the stored play records (newest first) and a tap opens the record's
 * details, which show the record's fields; each play the player finishes is kept there.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayDataListActivityTest {

    /** The records kept by earlier tests (the player's settings keep the first test's store) are let go. */
    @Before
    public void freshManager() throws Exception {
        // The player configuration is initialised with the test application first; the later tests
        // fetch their reporter from PlayerConfig.getInstance().
        PlayerConfig.init(RuntimeEnvironment.getApplication());
        // The static field instance is written by reflection. In set(null, null), the first null
        // is the receiver, as a static field needs, and the second is the new value. setAccessible
        // lets the write through whatever the field's access modifier.
        Field instance = LocalVideoPlayDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void listsStoredPlaysAndOpensDetailOnTap() {
        LocalVideoPlayData older = new LocalVideoPlayData();
        older.videoUrl = "http://127.0.0.1/older.mp4";
        LocalVideoPlayData newer = new LocalVideoPlayData();
        newer.videoUrl = "http://127.0.0.1/newer.mp4";
        newer.playRetCode = 7;
        // Older is stored first and newer second; the list is expected to put newer at position 0,
        // so rows come in reverse store order.
        LocalVideoPlayDataManager.getInstance().storeLocalVideoPlayData(older);
        LocalVideoPlayDataManager.getInstance().storeLocalVideoPlayData(newer);

        VideoPlayDataListActivity activity = Robolectric.buildActivity(VideoPlayDataListActivity.class, new Intent())
                .setup().get();
        // Runs what is queued on the main looper, so work posted during setup has finished before
        // the list is read.
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(2131296919);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 0 straight from the adapter with no view to recycle, so the check does not
        // depend on the list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(newer.videoUrl, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString().endsWith("ret=7"));

        // Position 0 goes to the list's item click listener, and the id argument is 0 as well.
        list.performItemClick(row, 0, 0);
        // Robolectric hands back the intent of the activity the list started. It must name the
        // detail class and carry the record as a parcelable extra.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayDataDetailActivity.class.getName(), started.getComponent().getClassName());
        LocalVideoPlayData sent = started.getParcelableExtra(VideoPlayDataDetailActivity.EXTRA_LOCAL_VIDEO_PLAY_DATA);
        assertEquals(newer.videoUrl, sent.videoUrl);
        assertEquals(7, sent.playRetCode);

        // The detail is built from that very intent, so it reads the record the list sent.
        VideoPlayDataDetailActivity detail = Robolectric.buildActivity(VideoPlayDataDetailActivity.class, started)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(newer.videoUrl, ((TextView) detail.findViewById(2131296891)).getText().toString());
        assertEquals("7", ((TextView) detail.findViewById(2131296912)).getText().toString());
    }

    @Test
    public void twoFinishedPlaysListAsTwoRows() throws Exception {
        // The loader instance is discarded; only the side effects of getInstance() matter before
        // the reporter is fetched.
        QZoneVideoLoader.getInstance();
        VideoReporter reporter = PlayerConfig.getInstance().getReportCallBack();
        // Two plays as the feed player reports them: one played to its end, one stopped.
        reporter.onPlayStart("first", "http://127.0.0.1/first.mp4", 3000L, 0L, true, "v1", 0, false, false);
        reporter.setUuid("uuid1");
        reporter.onCompletion("uuid1");
        reporter.onPlayStart("second", "http://127.0.0.1/second.mp4", 5000L, 0L, false, "v2", 0, false, false);
        reporter.setUuid("uuid2");
        reporter.onStop("uuid2", 1200L, 40);

        VideoPlayDataListActivity activity = Robolectric.buildActivity(VideoPlayDataListActivity.class, new Intent())
                .setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(2131296919);
        // Unlike the adapter count in the first test, the child count covers only rows actually
        // laid out, and child 0 must be the later play.
        assertEquals(2, list.getChildCount());
        assertEquals("http://127.0.0.1/second.mp4", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("http://127.0.0.1/first.mp4", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    /** The full-screen player plays a video to its end and the user plays it again: the replay is a second row. */
    @Test
    public void aReplayAfterTheEndListsAsASecondPlay() throws Exception {
        QZoneVideoLoader.getInstance();
        VideoReporter reporter = PlayerConfig.getInstance().getVideoReporter();
        // As VideoPlayerActivity reports it: the play, its end, the play button again (a restart), then a stop.
        reporter.initReport("v3", "http://127.0.0.1/again.mp4", 3000L, 0L, false, "v3", 0, false, false);
        reporter.bindVideoUuid("uuid3");
        // A completed play is followed by a restart and a second stop under the same uuid; the
        // list must show two rows for the one video.
        reporter.reportPlay("uuid3", 3000, 0);
        reporter.reportStop("uuid3", 3000, false);
        reporter.reportStart("uuid3");
        reporter.reportStop("uuid3", 1200, false);

        VideoPlayDataListActivity activity = Robolectric.buildActivity(VideoPlayDataListActivity.class, new Intent())
                .setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(2131296919);
        assertEquals(2, list.getChildCount());
        assertEquals("http://127.0.0.1/again.mp4", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("http://127.0.0.1/again.mp4", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }
}
