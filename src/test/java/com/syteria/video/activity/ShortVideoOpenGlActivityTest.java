/*
 * Opens the recorded-video preview with the extras the recorder's idle state passes. It checks the
 * full-screen window flag, the 480×480 size of the VideoView and the path given to it. It then
 * prepares the player by hand, checks that playback loops, and checks that a tap on the frame
 * finishes the activity.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The preview of the video just recorded, opened as the recorder's idle state opens it: full
 * screen, a square window of the screen's width, the recorded file playing in a loop; a tap closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoOpenGlActivityTest {
    @Test
    public void loopsTheRecordedVideoInASquareWindow() {
        Intent in = new Intent();
        in.setClass(RuntimeEnvironment.getApplication(), ShortVideoOpenGlActivity.class);
        // The path, duration, frame count and window size arrive as intent extras. Only the path
        // and the 480 window size are checked below.
        in.putExtra("svpath", "/sdcard/qzone/video/record.mp4");
        in.putExtra("svtime", 4200);
        in.putExtra("svframe", 105);
        in.putExtra("svFullScreen", true);
        in.putExtra("svWinWidth", 480);
        in.putExtra("svWinHeight", 480);
        ActivityController<ShortVideoOpenGlActivity> controller =
                Robolectric.buildActivity(ShortVideoOpenGlActivity.class, in).setup();
        ShortVideoOpenGlActivity screen = controller.get();
        // Work posted during setup is run before the window and layout are inspected.
        ShadowLooper.idleMainLooper();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup root = (ViewGroup) screen.findViewById(android.R.id.content);
        // The view path is the content root, then the frame, then the VideoView as its first
        // child. The frame is also the view that takes the closing tap.
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        VideoView video = (VideoView) frame.getChildAt(0);
        assertEquals(480, video.getLayoutParams().width);
        assertEquals(480, video.getLayoutParams().height);
        ShadowVideoView player = shadowOf(video);
        assertEquals("/sdcard/qzone/video/record.mp4", player.getVideoPath());

        // Robolectric's VideoView never prepares a real player, so a bare MediaPlayer is passed to
        // the activity's own prepared listener to trigger its looping and start logic.
        MediaPlayer mp = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(mp);
        assertTrue(mp.isLooping());
        assertTrue(video.isPlaying());

        Tap.tap(frame);
        assertTrue(screen.isFinishing());
        // The activity is taken down through the rest of its lifecycle, and queued work is
        // drained, before the player is released.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        mp.release();
    }
}
