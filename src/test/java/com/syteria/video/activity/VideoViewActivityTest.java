/*
 * Opens the video preview with the extras used for a picked local file and a trim range. It checks
 * the path handed to the VideoView. It then feeds the activity's prepared listener a player that
 * reports fixed video dimensions, and checks that playback starts at the range start with a layout
 * height set.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import com.syteria.video.widget.FixedSizeVideoView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The preview of a picked video, opened as the mood page's preview opens it: it plays the file
 * from the start of the chosen range once the player is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    @Test
    public void playsThePickedFileFromTheRangeStart() {
        // as MoodVideoPreviewClickListener passes a local video (type 1) and its trim range
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        // Type 1 selects a local file read from video_source_path.
        in.putExtra("video_type", 1);
        in.putExtra("video_source_path", "/sdcard/DCIM/clip.mp4");
        // The range bounds are long milliseconds, so 1000 ms here is the position expected after
        // preparation.
        in.putExtra("start_time", 1000L);
        in.putExtra("end_time", 5000L);
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, in).setup();
        VideoViewActivity screen = controller.get();
        FixedSizeVideoView video = VideoViewActivity.getVideoView(screen);
        ShadowVideoView player = shadowOf(video);
        assertEquals("/sdcard/DCIM/clip.mp4", player.getVideoPath());

        // Only the video dimensions are overridden. The activity uses them to size the view, and
        // the 1280×720 values give it a non-zero height.
        MediaPlayer mp = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 1280;
            }

            @Override
            public int getVideoHeight() {
                return 720;
            }
        };
        player.getOnPreparedListener().onPrepared(mp);
        assertTrue(video.isPlaying());
        // A position of 1000 shows that the activity sought to start_time before playing.
        assertEquals(1000, video.getCurrentPosition());
        assertTrue(video.getLayoutParams().height > 0);

        controller.pause().stop().destroy();
        // The looper runs 200 ms after destroy so that delayed callbacks posted by the activity
        // finish before the player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowLooper.idleMainLooper();
        mp.release();
    }
}
