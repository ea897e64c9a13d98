package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The full-screen player plays the video's second url from the given time, warns about data use, and fades the volume in;
 * a feed's video handed to it reaches its view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsSecondUrlFromTimeAndFadesVolumeIn() throws Exception {
        VideoInfo info = new VideoInfo(new String[] {"http://127.0.0.1/low.mp4", "http://127.0.0.1/high.mp4"}, null, 0);
        Intent intent = new Intent().putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, info)
                .putExtra(VideoPlayerActivity.TIMESTAMP_KEY, 3000);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1/high.mp4", VideoPlayerActivity.getVideoUrl(activity));
        assertEquals(3000, VideoPlayerActivity.getVideoInfo(activity).getPlayTime());
        // not cached: the data-use tip shows before playing
        assertEquals(View.VISIBLE, activity.findViewById(2131370578).getVisibility());
        assertTrue(VideoPlayerActivity.isShowFlowTip(activity));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        VideoPlayerActivity.setMaxVolume(activity, 12);
        VideoPlayerActivity.setCurrentVolume(activity, 0);
        activity.getHandler().sendEmptyMessage(VideoPlayerActivity.MSG_VOLUME_UP);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(12, VideoPlayerActivity.getCurrentVolume(activity));
    }

    @Test
    public void aFeedsVideoReachesTheView() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.syteria.proxy.feedcomponent.model.VideoInfo video = new com.syteria.proxy.feedcomponent.model.VideoInfo();
        video.videoUrl = "http://127.0.0.1/feed.mp4";
        BusinessFeedData feed = new BusinessFeedData();
        feed.setVideoInfo(video);
        FeedVideoHelper.playFeedVideo(from, video, null, 1, null, feed);

        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("http://127.0.0.1/feed.mp4", QZoneVideoView.getVideoInfo(VideoPlayerActivity.getVideoView(activity)).getVideoUrl());
    }
}
