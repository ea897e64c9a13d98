/*
 * Passes hand-built photo event groups to the recommend manager's filter and checks which keys
 * come back, and in what order. The first two tests cover the default network state and a Wi-Fi
 * connection set on the shadow connectivity manager. The third marks start days as exposed through
 * the day-state manager and clears that singleton by reflection between steps, so stored states
 * are read back as in a new process. keys() joins the returned keys into one string, so a single
 * comparison checks both membership and order.
 */
package com.syteria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.tencent.common.app.BaseApplicationImpl;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Which local photo events the recommend banner shows, off Wi-Fi and on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class LocalPhotoRecommendManagerTest {

    /**
     * The group's total, un-uploaded and unexposed counts are all set to notUploaded, so one
     * number controls every count the filter might read.
     */
    private static LocalPhotoEventGroupCacheData group(String key, int notUploaded, long daysAgo) {
        LocalPhotoEventGroupCacheData g = new LocalPhotoEventGroupCacheData();
        g.mUniKey = key;
        g.mPhotoCnt = notUploaded;
        g.mUnUploadPhotos = notUploaded;
        g.mUnExposuredPhotos = notUploaded;
        // Start time in seconds: daysAgo days plus one more hour back from now. For example,
        // daysAgo 20 gives (now - 20 * 86400000 - 3600000) / 1000, which lies strictly past the
        // 20-day mark.
        g.mStartDate = (System.currentTimeMillis() - daysAgo * 86400000L - 3600000L) / 1000L;
        return g;
    }

    /**
     * An empty list gives an empty string, which is how the tests read "nothing shows".
     */
    private static String keys(ArrayList<LocalPhotoEventGroupCacheData> groups) {
        StringBuilder sb = new StringBuilder();
        for (LocalPhotoEventGroupCacheData g : groups) {
            sb.append(g.mUniKey);
        }
        return sb.toString();
    }

    @Test
    public void offWifiShowsAtMostThreeGroupsOfFiveToThirtyPhotos() {
        ArrayList<LocalPhotoEventGroupCacheData> in = new ArrayList<LocalPhotoEventGroupCacheData>(Arrays.asList(
                group("A", 10, 20), group("B", 4, 21), group("C", 40, 22),
                group("D", 5, 23), group("E", 30, 24), group("F", 12, 25)));
        // The counts are A 10, B 4, C 40, D 5, E 30 and F 12. B and C fall outside 5..30, and of
        // the remaining A, D, E and F, only the first three in input order are returned.
        assertEquals("ADE", keys(LocalPhotoRecommendManager.getInstance().filterEventGroups(in)));
    }

    @Test
    public void onWifiARecentGroupLeadsAndWithoutOneNothingShows() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplicationImpl.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi network for the rest of this test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocalPhotoRecommendManager manager = LocalPhotoRecommendManager.getInstance();
        // B is one day old and leads. A, with 40 photos, still comes back on Wi-Fi, followed by C,
        // and D is left out of the three returned.
        assertEquals("BAC", keys(manager.filterEventGroups(new ArrayList<LocalPhotoEventGroupCacheData>(Arrays.asList(
                group("A", 40, 20), group("B", 10, 1), group("C", 6, 22), group("D", 7, 23))))));
        // A single group 20 days old, with no recent group beside it, yields an empty list.
        assertTrue(manager.filterEventGroups(new ArrayList<LocalPhotoEventGroupCacheData>(Arrays.asList(
                group("A", 10, 20)))).isEmpty());
    }

    @Test
    public void aGroupSeenInTheAlbumStaysHiddenAfterRestarts() throws Exception {
        LocalPhotoEventGroupCacheData seen = group("S", 10, 40);
        // S's start day is recorded as seen from the album before any restart.
        LocalPhotoDayStateManager.getInstance().addExposureDayFromAlbum(seen.mStartDate);
        restartDayStates();
        // After a restart the feed's banner shows another day, which is saved.
        LocalPhotoDayStateManager.getInstance().addExposureDayFromDynamic(group("T", 10, 41).mStartDate);
        // A second restart, so that both the album exposure and the feed's exposure have to come
        // back from stored settings.
        restartDayStates();
        // S stays hidden after the restarts, while A (42 days old, 10 photos) still passes the
        // filter.
        assertEquals("A", keys(LocalPhotoRecommendManager.getInstance().filterEventGroups(
                new ArrayList<LocalPhotoEventGroupCacheData>(Arrays.asList(seen, group("A", 10, 42))))));
        // Clears the instance once more, so a later test does not reuse the one that read this
        // test's states.
        restartDayStates();
    }

    /** The days' states are read again from the stored settings, as in a new process. */
    private static void restartDayStates() throws Exception {
        // The field is static, so set() below takes null as its target object.
        Field instance = LocalPhotoDayStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
