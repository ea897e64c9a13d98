package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneBaseThread;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.module.feedcomponent.ui.FeedAttachView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.map.geolocation.TencentLocationManager;
import cooperation.qzone.LbsDataV2;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import server.Post;
import server.Posts;
import unnamed.SosoLocationHelperSingleton;

/**
 * The friends' feed and its publishing: the publish panel (beside the queue's icon), a mood sent
 * after the feed opened and a mood's local row with its place.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFeedPublishTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /**
     * The feed opened by a new user, with no cache (its cache check on the RealTime thread running
     * once the feed is on screen, as on a busy phone), a mood sent afterwards reaches the server:
     * the RealTime thread, which the publish queue sends from, lives on.
     */
    @Test
    public void aMoodSentAfterTheFeedOpenedWithoutCacheReachesTheServer() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        AlbumRun.switchTo("20073");
        try {
            QZonePublishQueue.getInstance();
            QzoneBaseThread realTime = QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread");
            assertFalse(QZoneFeedService.getInstance().hasCache());
            CountDownLatch shown = new CountDownLatch(1);
            realTime.post(() -> {
                try {
                    shown.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Robolectric.buildActivity(QZoneFriendFeedActivity.class, launch).setup().windowFocusChanged(true);
            shown.countDown();
            CountDownLatch checked = new CountDownLatch(1);
            realTime.post(checked::countDown);
            checked.await(10, TimeUnit.SECONDS);
            assertTrue(realTime.getThread().isAlive());

            Post post = FeedRun.publish("after the first opening");
            assertEquals(post.text, Posts.get(post.id).text);
        } finally {
            AlbumRun.switchTo(owner);
        }
    }

    /** One tap on the publish button ("打开发表面板") shows the panel with its entries. */
    @Test
    public void oneTapOnThePublishButtonShowsThePanel() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        View button = launcher.findViewById(R.id.loading_view_stub);
        assertEquals("打开发表面板", button.getContentDescription().toString());
        Tap.tap(button);
        FeedRun.step();
        View panel = launcher.getWindow().getDecorView();
        for (String entry : new String[] {"视频", "说说", "照片", "链接"}) {
            assertTrue(entry, Shown.shows(panel, entry));
        }
    }

    /**
     * A mood sent with the place the picker gave back for the shooting spot: the row the feed draws
     * at once (the mood waits offline, so the row stays the local one) names the place.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aMoodWithAPlaceShowsThePlaceInItsLocalRow() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        Tap.tap(mood.findViewById(2131304038)); // the place row opens the picker
        LbsDataV2.PoiInfo pier = new LbsDataV2.PoiInfo();
        pier.poiId = "88";
        pier.poiName = pier.name = "Harbour Pier " + System.nanoTime();
        shadowOf(mood).receiveResult(shadowOf(mood).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(QZoneMoodSelectLocation.EXTRA_SELECT_POI, pier)
                .putExtra(QZoneMoodSelectLocation.EXTRA_HAS_SHOOT_INFO, true));
        mood.contentEditText.setText("at the pier " + System.nanoTime());
        offline(() -> {
            Tap.tap(mood.getRightButton());
            // The row's line under the text: the shooting place (its name and the spot's address, none here).
            FeedRun.await(() -> FeedRun.drawn(launcher, FeedAttachView.class).contains(pier.poiName + " "));
        });
    }

    /**
     * A place near the phone (a mood was sent there) that a finger taps in the picker: the mood page
     * names it, and a mood sent with it is stored there and its row names it, after the answer and
     * after a pull.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aPlaceTappedInThePickerIsTheMoodsPlace() throws Exception {
        LbsDataV2.PoiInfo pier = new LbsDataV2.PoiInfo();
        pier.poiId = "89";
        pier.poiName = pier.name = "Harbour Pier " + System.nanoTime();
        pier.location = new LbsDataV2.GpsInfo(22280000, 114160000, -10000000, 0, 0);
        String earlier = "earlier at the pier " + System.nanoTime();
        QZoneWriteOperationService.getInstance().publishMood(earlier, null, null, null, null, null, null, pier, false,
                false, 0, null, null, 0, 0L, 1, null, null, null, null, 0, null);
        FeedRun.await(() -> Posts.newestFirst().stream().anyMatch(one -> earlier.equals(one.text)));
        // The phone is there; the program finds it as a new process does (not with the location
        // helpers an earlier test's application left behind).
        ReflectionHelpers.setStaticField(SosoLocationHelper.class, "singleton", new SosoLocationHelperSingleton());
        ReflectionHelpers.setStaticField(TencentLocationManager.class, "instance", null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.28);
        here.setLongitude(114.16);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);

        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        Tap.tap(mood.findViewById(2131304038)); // the place row opens the picker
        Intent opened = shadowOf(mood).getNextStartedActivity();
        QZoneMoodSelectLocation picker = Robolectric.buildActivity(QZoneMoodSelectLocation.class, opened).setup().get();
        FeedRun.await(() -> Shown.text(picker.listView.getListView(), pier.poiName) != null);
        touch(Shown.text(picker.listView.getListView(), pier.poiName));
        assertTrue(picker.isFinishing());
        shadowOf(mood).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Shown.shows(mood.getWindow().getDecorView(), pier.poiName));

        Post post = PublishRun.publish(mood, "by the sea");
        assertEquals(pier.poiName, post.place);
        // The rows' lines of their places: the earlier mood's and this one's, after the answer and after a pull.
        Callable<Boolean> bothNameIt = () -> FeedRun.drawn(launcher, FeedAttachView.class).stream()
                .filter(line -> line.contains(pier.poiName)).count() == 2;
        FeedRun.await(bothNameIt);
        FeedRun.pull(launcher);
        assertTrue(bothNameIt.call());
    }

    /**
     * With a mood waiting in the publish queue the title bar shows the queue's icon beside the
     * publish button: a touch at the button's centre opens the panel, a tap on the icon the queue.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's word as wide as it draws
    public void withTasksQueuedATouchAtThePublishButtonsCentreOpensThePanel() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        mood.contentEditText.setText("waiting " + System.nanoTime());
        offline(() -> {
            Tap.tap(mood.getRightButton());
            QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
            View[] icon = new View[1];
            FeedRun.await(() -> {
                Object box = ReflectionHelpers.getField(launcher, "publishBox");
                icon[0] = box != null ? ReflectionHelpers.getField(box, "iconView") : null;
                return icon[0] != null && icon[0].isShown();
            });
            View button = launcher.findViewById(R.id.loading_view_stub);
            touch(button);
            assertTrue(Shown.shows(launcher.getWindow().getDecorView(), "视频"));
            while (shadowOf(launcher).getNextStartedActivity() != null) {
                // what the screen started before the icon's tap
            }
            Tap.tap(icon[0]);
            assertEquals(QZonePublishQueueAcitvity.class.getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        });
    }

    /** A finger's touch at the view's centre, sent to the screen's window; the screen's answer to it runs. */
    private static void touch(View view) throws InterruptedException {
        Tap.touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a list's row answers once shown pressed
        FeedRun.step();
    }

    /** Runs work with no network (a mood sent then waits in the publish queue), the network back afterwards. */
    private static void offline(Work work) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            work.run();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    private interface Work {
        void run() throws Exception;
    }
}
