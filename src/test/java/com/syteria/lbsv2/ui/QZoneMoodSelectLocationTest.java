/*
 * Publishes a mood that carries a place and waits until the server's post list holds it. It then
 * opens the location picker for a photo shot at the same coordinates, types the place's name into
 * the search box and taps the matching row. The step helper drains three named handler threads and
 * then the main looper, and every wait loop calls it between checks, so background work queued by
 * the service and the picker runs inside the test. The final asserts read the picker's result code
 * and result intent from its shadow.
 */
package com.syteria.lbsv2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.GpsInfo4LocalImage;
import cooperation.qzone.model.LocalImageShootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Post;
import server.Posts;

/**
 * The place picker opened for a photo shot somewhere finds, by name, the place a mood was published
 * at there (the place the program itself sent), and a tapped one goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodSelectLocationTest {
    /**
     * Sleeps 20 ms of real time first, then runs every queued task on each named handler thread in
     * turn and finally on the main looper, so results those threads post to the main thread are
     * handled in the same call.
     */
    private static void step() throws InterruptedException {
        Thread.sleep(20);
        for (String thread : new String[] {"RealTime_HandlerThread", "Business_HandlerThread", "Normal_HandlerThread"}) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread(thread).getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the adapter's items in order and returns the first PoiInfo whose poiName equals name,
     * skipping items of other types; it returns null when nothing matches, which the caller treats
     * as not loaded yet.
     */
    private static LbsDataV2.PoiInfo row(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof LbsDataV2.PoiInfo && name.equals(((LbsDataV2.PoiInfo) item).poiName)) {
                return (LbsDataV2.PoiInfo) item;
            }
        }
        return null;
    }

    @Test
    public void thePlaceAMoodWasSentAtIsListedAndReturned() throws Exception {
        double lat = 31.2304;
        double lon = 121.4737;
        // A mood published at a cafe: the program sends the place with it.
        String name = "Lakeside Cafe " + System.nanoTime();
        LbsDataV2.PoiInfo cafe = new LbsDataV2.PoiInfo();
        cafe.poiId = "4242";
        cafe.name = name;
        cafe.poiName = name;
        // The coordinates go in as micro-degrees and the cast truncates toward zero, so 31.2304
        // becomes 31230400, or one less if the double product falls just below it.
        cafe.location = new LbsDataV2.GpsInfo((int) (lat * 1e6), (int) (lon * 1e6), -10000000, 0, 0);
        String text = "coffee " + System.nanoTime();
        QZoneWriteOperationService.getInstance().publishMood(text, null, null, null, null, null, null, cafe, false,
                false, 0, null, null, 0, 0L, 1, null, null, null, null, 0, null);
        Post post = null;
        // There are at most 250 rounds of at least 20 ms each, so the wait lasts at least 5 s. The
        // nanoTime suffix on text keeps posts from earlier runs from matching.
        for (int i = 0; i < 250 && post == null; i++) {
            step();
            for (Post one : Posts.newestFirst()) {
                if (text.equals(one.text)) {
                    post = one;
                }
            }
        }
        assertNotNull(post);
        assertEquals(name, post.place);

        // The mood page opens the picker for a photo shot at the cafe.
        LocalImageShootInfo shot = new LocalImageShootInfo();
        shot.gpsInfo = new GpsInfo4LocalImage(lat, lon);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneMoodSelectLocation.class)
                .putExtra(QZoneMoodSelectLocation.EXTRA_CURRENT_IMG_SHOOT_INFO, shot)
                .putExtra("key_show_local_geo", false)
                .putExtra(QZoneMoodSelectLocation.EXTRA_APP_ID, 100203)
                .putExtra(QZoneMoodSelectLocation.EXTRA_LBS_STATE, 1);
        QZoneMoodSelectLocation location = Robolectric.buildActivity(QZoneMoodSelectLocation.class, intent).setup().get();
        step();
        assertEquals("所在位置", location.getTitleText());

        // The cafe's name typed in the search box, with a pause after its first letter: the places
        // so named around the shot are asked for.
        location.searchEditText.setText(name.substring(0, 1));
        Thread.sleep(800);
        location.searchEditText.setText(name);
        ListView list = location.listView.getListView();
        LbsDataV2.PoiInfo listed = null;
        for (int i = 0; i < 250 && listed == null; i++) {
            step();
            listed = row(list, name);
        }
        assertNotNull(listed);
        assertEquals("4242", listed.poiId);
        // Finds the row by identity with the object that row returned. Since listed came from this
        // same list, position stays -1 only if the adapter changed in between.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == listed) {
                position = i;
            }
        }
        // The position is passed as the item id too.
        list.performItemClick(null, position, position);

        // The tap alone must finish the picker with RESULT_OK and put the chosen PoiInfo under
        // EXTRA_SELECT_POI.
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        Intent result = shadowOf(location).getResultIntent();
        LbsDataV2.PoiInfo chosen = result.getParcelableExtra(QZoneMoodSelectLocation.EXTRA_SELECT_POI);
        assertEquals(name, chosen.poiName);
        assertEquals(true, result.getBooleanExtra(QZoneMoodSelectLocation.EXTRA_HAS_SHOOT_INFO, false));
    }
}
