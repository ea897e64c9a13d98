/*
 * Drives VideoPlayerActivity under Robolectric. Each test fakes the active network with network(),
 * then starts the activity from an intent carrying a qzoneplayer VideoInfo. Where playback matters
 * it calls showSurface(), which gives every shadow media player a 60 s clip and fires the surface
 * callbacks. The main looper is then idled, sometimes for a set number of seconds, so posted
 * handler work has run before the assertions; the volume steps and the controls' hide timer are
 * examples. Static accessors on VideoPlayerActivity and QZoneVideoView expose the url, volume,
 * info and view under test. One test reads a private field by reflection to show that the player
 * object is kept.
 */
package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.syteria.Tap;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The full-screen player plays the video's second url from the given time, warns about data use until it plays, and fades
 * the volume in; on mobile data it asks once; its play button pauses and plays again; a feed's video handed to it reaches its
 * view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** The active network: Wi-Fi or mobile data. */
    private static void network(int type) {
        // The shadow connectivity manager is app-wide, so each test calls this before building the
        // activity; the activity then sees that network from its start.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the type differs between callers (TYPE_WIFI or TYPE_MOBILE); subtype 0, available
        // true and CONNECTED are the same for both.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** The window shows the player's surface, and the player gets ready with what it was given. */
    private static void showSurface(VideoPlayerActivity activity) {
        // Every shadow player created after this, whatever its source, reports a 60000 ms duration
        // and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The surface is taken as the video view's first child, so the cast fails if anything else
        // is placed first.
        SurfaceView surface = (SurfaceView) VideoPlayerActivity.getVideoView(activity).getChildAt(0);
        // Robolectric creates no surface on its own, so each registered callback is told here that
        // the surface exists.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Runs the work the surface callbacks posted to the main looper before the caller checks
        // the playing state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playsSecondUrlFromTimeAndFadesVolumeIn() throws Exception {
        // On Wi-Fi no data-use prompt stands between the surface and playback, unlike the
        // mobile-data test below.
        network(ConnectivityManager.TYPE_WIFI);
        // The low url comes first in the array; the assertion below expects the player to pick the
        // second one.
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        // The 3000 passed under TIMESTAMP_KEY is read back below as the info's play time.
        Intent intent = new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)
                .putExtra(VideoPlayerActivity.TIMESTAMP_KEY, 3000);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Lets the work posted during setup run, so the url and the tip state are settled before
        // they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1/high.mp4", VideoPlayerActivity.getVideoUrl(activity));
        assertEquals(3000, VideoPlayerActivity.getVideoInfo(activity).getPlayTime());
        // not cached: the data-use tip shows before playing
        assertEquals(View.VISIBLE, activity.findViewById(2131370578).getVisibility());
        assertTrue(VideoPlayerActivity.isShowFlowTip(activity));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The stream starts at 0, so any level reached afterwards can come only from the
        // MSG_VOLUME_UP handling.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The maximum of 12 caps the fade; starting from a current value of 0, the level must
        // climb the whole way.
        VideoPlayerActivity.setMaxVolume(activity, 12);
        VideoPlayerActivity.setCurrentVolume(activity, 0);
        activity.getHandler().sendEmptyMessage(VideoPlayerActivity.MSG_VOLUME_UP);
        // Three seconds of looper time let the fade run to its cap: both the system stream and the
        // activity's own counter must read 12.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(12, VideoPlayerActivity.getCurrentVolume(activity));

        // On Wi-Fi the video plays at once, and the tip leaves it once it plays.
        showSurface(activity);
        // Showing the surface on Wi-Fi is enough to start playback, and the same tip view checked
        // as visible above is now GONE.
        assertTrue(VideoPlayerActivity.getVideoView(activity).isPlaying());
        assertEquals(View.GONE, activity.findViewById(2131370578).getVisibility());
    }

    /** On mobile data the player asks first; "继续" plays the video, and it is not asked again for it. */
    @Test
    public void onMobileDataContinuePlaysAndIsNotAskedAgain() {
        // On mobile data the player must ask before it plays.
        network(ConnectivityManager.TYPE_MOBILE);
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)).setup().get();
        // The surface exists, so only the prompt holds playback back, as the next assertion shows.
        showSurface(activity);
        QZoneVideoView video = VideoPlayerActivity.getVideoView(activity);
        assertFalse(video.isPlaying());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The button is found by its text among the dialog's touchable views; if none matches, go
        // stays null and the tap below gets null.
        Button go = null;
        for (View button : prompt.getWindow().getDecorView().getTouchables()) {
            if (button instanceof Button && "继续".contentEquals(((Button) button).getText())) {
                go = (Button) button;
            }
        }
        Tap.tap(go);
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
        assertFalse(prompt.isShowing());
        // The latest dialog is still this one, so tapping continue opened no second prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // Paused and played again: still no question.
        video.pause();
        video.start();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    /** The controller's play button pauses a playing video, and a second tap plays it again. */
    @Test
    public void playPausePlayAgainPlays() {
        // Wi-Fi, so playback starts as soon as the surface is shown.
        network(ConnectivityManager.TYPE_WIFI);
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)).setup().get();
        showSurface(activity);
        QZoneVideoView video = VideoPlayerActivity.getVideoView(activity);
        assertTrue(video.isPlaying());
        // The same id is tapped in the controls-hiding test below.
        View playPause = activity.findViewById(2131370374);
        Tap.tap(playPause);
        ShadowLooper.idleMainLooper();
        assertFalse(video.isPlaying());
        Tap.tap(playPause);
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
    }

    @Test
    public void aFeedsVideoReachesTheView() {
        // A plain activity serves as the feed screen whose startActivity call is recorded by its
        // shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the feed model's VideoInfo, a different class from the player's imported
        // VideoInfo, hence the full name.
        com.syteria.proxy.feedcomponent.model.VideoInfo video = new com.syteria.proxy.feedcomponent.model.VideoInfo();
        video.videoUrl = "http://127.0.0.1/feed.mp4";
        BusinessFeedData feed = new BusinessFeedData();
        feed.setVideoInfo(video);
        FeedVideoHelper.playFeedVideo(from, video, null, 1, null, feed);

        // The intent the helper started is used to build the player, so the url must survive the
        // hand-off through the intent.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("http://127.0.0.1/feed.mp4", QZoneVideoView.getVideoInfo(VideoPlayerActivity.getVideoView(activity)).getVideoUrl());
    }

    /**
     * The controls hide themselves after their time: a paused video stays paused at its place, a playing one plays on
     * past it, on the same player.
     */
    @Test
    public void theVideoKeepsItsStateWhenTheControlsHide() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)).setup().get();
        showSurface(activity);
        QZoneVideoView video = VideoPlayerActivity.getVideoView(activity);
        // The private mediaPlayer field is read so the later assertSame checks can show that
        // hiding the controls keeps the same player object.
        Field playerField = QZoneVideoView.class.getDeclaredField("mediaPlayer");
        playerField.setAccessible(true);
        Object player = playerField.get(video);
        // Two seconds of playback pass before the tap, so the pause falls after the start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Tap.tap(activity.findViewById(2131370374));
        // The position is read right after the pause and must not move while paused.
        int pausedAt = video.getCurrentPosition();
        // Eight seconds of looper time are meant to outlast the controls' hide delay.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertFalse(QZoneVideoView.getController(video).isShowing());
        assertFalse(video.isPlaying());
        assertEquals(pausedAt, video.getCurrentPosition());
        assertSame(player, playerField.get(video));

        video.start();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertFalse(QZoneVideoView.getController(video).isShowing());
        assertTrue(video.isPlaying());
        // The shadow player advances with the looper clock: from about 2000 ms, 8 s more gives at
        // least 10000, still below the 60000 ms duration, so playback has not ended.
        assertTrue(video.getCurrentPosition() >= pausedAt + 8000);
        assertSame(player, playerField.get(video));
    }

    /** Left before its video is ready (so before any fade-in), the player leaves the music volume as the user set it. */
    @Test
    public void leftBeforeTheVideoIsReadyTheVolumeStays() {
        // Wi-Fi, but the surface is never shown, so the video never gets ready and no fade-in
        // starts.
        network(ConnectivityManager.TYPE_WIFI);
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)).setup();
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set after setup, as a user would set it while the player is open.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Pausing is the first step of leaving; the music stream must still read 7 afterwards.
        controller.pause();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
