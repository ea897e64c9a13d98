package com.syteria.commoncode.module.videorecommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_VIDEO.get_video_float_layer_req;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.commoncode.module.videorecommend.model.RecommendVideoListRequest;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A feed's video opens the recommend list: it comes up showing that feed's video with its author
 * and asks the server for the videos recommended after it; a tap on the playing video shows its
 * controls; play after pause goes on from the paused place.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneVideoRecommendActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    /** The starter takes no launch within 500 ms of the one before (a double tap): each test's launch comes later. */
    @Before
    public void afterTheLastLaunch() throws InterruptedException {
        Thread.sleep(500);
    }

    @Test
    public void feedVideoOpensTheListWhichAsksForItsRecommendations() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFeedData feed = new BusinessFeedData();
        feed.getUser().uin = 50005L;
        feed.getUser().nickName = "Five";
        feed.getFeedCommInfo().appId = 311;
        feed.getFeedCommInfo().ugcKey = "ugc_5";
        VideoInfo video = new VideoInfo();
        video.videoUrl = "http://127.0.0.1/v/5.mp4";
        video.coverUrl = new PictureUrl("http://127.0.0.1/v/5.jpg", 640, 360);
        feed.setVideoInfo(video);

        QzoneVideoRecommendActivity.launchFeedDetail(from, QzoneVideoRecommendActivity.MODE_FEED, 3, feed);
        Intent started = shadowOf(from).getNextStartedActivity();
        QzoneVideoRecommendActivity activity = Robolectric.buildActivity(QzoneVideoRecommendActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        // header, the feed's video, footer
        assertEquals(3, activity.listAdapter.getCount());
        assertEquals("ugc_5", activity.listAdapter.getItemData(1).info.mFeedCommInfo.ugcKey);
        ListView list = QzoneVideoRecommendActivity.getRefreshListView(activity).getListView();
        View row = list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition());
        CellTextView author = row.findViewById(2131366610);
        assertEquals("Five", CellTextView.getTextLayout(author).getText());
        // The row has height and shows its author (the card, the current video's mask, lies over the row).
        assertTrue(row.getHeight() > 0 && author.isShown() && author.getHeight() > 0);
        // The row's player shows that video (binding it builds the player's controller bar).
        FeedAutoVideoFull player = find(row, FeedAutoVideoFull.class);
        assertTrue(player.isShown() && player.getHeight() > 0);
        assertEquals("http://127.0.0.1/v/5.mp4", player.getVideoPlayInfo().playUrl);

        List<QZoneTask> asked = sent.tasks.stream()
                .filter(t -> t.request instanceof RecommendVideoListRequest).collect(Collectors.toList());
        assertEquals(1, asked.size());
        get_video_float_layer_req req = (get_video_float_layer_req) asked.get(0).request.getJceRequest();
        assertEquals(50005L, req.uin);
        assertEquals(311, req.appid);
        assertEquals("ugc_5", req.ugckey);
        assertEquals("http://127.0.0.1/v/5.mp4", req.video_url);

        idleThreads();
    }

    /** A tap on the playing video shows its controls (the operation panel with the controller bar); a second hides them. */
    @Test
    public void aTapOnThePlayingVideoShowsItsControls() throws Exception {
        FeedAutoVideoFull player = playingVideo("6");
        View controls = FeedAutoVideoFull.getOperationContainer(player);
        assertFalse(controls.isShown());

        Tap.tap(player);
        FeedRun.step();
        assertTrue(controls.isShown() && FeedAutoVideoFull.getControllerView(player).isShown());
        Tap.tap(player);
        FeedRun.await(() -> !controls.isShown());
        assertEquals(BaseVideo.STATE_PLAYING, player.state);
        idleThreads();
    }

    /** Pause, then play, on the playing video's panel: the same player goes on from where it was paused. */
    @Test
    public void playAfterPauseGoesOnFromThePausedPlace() throws Exception {
        FeedAutoVideoFull player = playingVideo("7");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        idleThreads();

        Tap.tap(player);
        FeedRun.step();
        View play = FeedAutoVideoFull.getOperationContainer(player).findViewById(FeedVideoEnv.playerResources.getViewId(550));
        Tap.tap(play);
        FeedRun.await(() -> {
            idleThreads();
            return player.state == BaseVideo.STATE_PAUSED;
        });
        TextView time = VideoControllerView.getCurrentTimeView(FeedAutoVideoFull.getControllerView(player));
        String paused = time.getText().toString();
        Tap.tap(play);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        idleThreads();
        // The controls went with the play; a tap on the video shows them again, their time (mm:ss)
        // at least 2 s past the paused place.
        Tap.tap(player);
        FeedRun.step();
        assertTrue(time.isShown());
        assertTrue(paused + " then " + time.getText(), seconds(time.getText()) >= seconds(paused) + 2);
        assertEquals(BaseVideo.STATE_PLAYING, player.state);
        idleThreads();
    }

    /** A topic's video opened by its address alone (the launch carries no topic data) comes up with its list. */
    @Test
    public void topicVideoOpenedByItsAddressAloneComesUp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QzoneVideoRecommendActivity.launchWithUrl(from, QzoneVideoRecommendActivity.MODE_TOPIC, 3, "http://127.0.0.1/v/8.mp4");
        QzoneVideoRecommendActivity activity =
                Robolectric.buildActivity(QzoneVideoRecommendActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        ListView list = QzoneVideoRecommendActivity.getRefreshListView(activity).getListView();
        assertTrue(list.isShown() && list.getChildCount() > 0);
        idleThreads();
    }

    /** The comment panel opened for the playing video and left with back (no result): the list stays on screen. */
    @Test
    public void backFromTheCommentPanelKeepsTheList() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().appId = 311;
        feed.getFeedCommInfo().ugcKey = "ugc_9";
        VideoInfo video = new VideoInfo();
        video.videoUrl = "http://127.0.0.1/v/9.mp4";
        video.coverUrl = new PictureUrl("http://127.0.0.1/v/9.jpg", 640, 360);
        feed.setVideoInfo(video);
        QzoneVideoRecommendActivity.launchFeedDetail(from, QzoneVideoRecommendActivity.MODE_FEED, 3, feed);
        QzoneVideoRecommendActivity activity =
                Robolectric.buildActivity(QzoneVideoRecommendActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // as the list's comment click does
        QzoneVideoRecommendActivity.startComment(activity, activity.listAdapter.getItemData(1).info, 1);
        Intent panel = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(panel, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        ListView list = QzoneVideoRecommendActivity.getRefreshListView(activity).getListView();
        assertTrue(list.isShown() && list.getChildCount() > 0);
        idleThreads();
    }

    /**
     * The recommend list opened from a feed's video (one minute long, key and address numbered n),
     * once its first row's player plays into the texture the screen gave it.
     */
    private static FeedAutoVideoFull playingVideo(String n) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().appId = 311;
        feed.getFeedCommInfo().ugcKey = "ugc_" + n;
        VideoInfo video = new VideoInfo();
        video.videoUrl = "http://127.0.0.1/v/" + n + ".mp4";
        video.coverUrl = new PictureUrl("http://127.0.0.1/v/" + n + ".jpg", 640, 360);
        feed.setVideoInfo(video);
        QzoneVideoRecommendActivity.launchFeedDetail(from, QzoneVideoRecommendActivity.MODE_FEED, 3, feed);
        QzoneVideoRecommendActivity activity =
                Robolectric.buildActivity(QzoneVideoRecommendActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = QzoneVideoRecommendActivity.getRefreshListView(activity).getListView();
        FeedAutoVideoFull player = find(list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition()),
                FeedAutoVideoFull.class);
        // The row's card has faded away and handed its video to the player (the list's layout
        // also asked the player to choose, and may have stopped the video a moment): it loads.
        FeedRun.await(() -> {
            boolean faded = QzoneVideoRecommendListAdapter.isPlayTriggered(activity.listAdapter);
            idleThreads();
            return faded && player.state == BaseVideo.STATE_LOADING;
        });
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        FeedRun.await(() -> {
            idleThreads();
            return player.state == BaseVideo.STATE_PLAYING;
        });
        return player;
    }

    /** Lets the player's and the image loader's handler threads post back to the main thread. */
    private static void idleThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && ((HandlerThread) thread).getLooper() != null) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int seconds(CharSequence mmss) {
        String[] parts = mmss.toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
