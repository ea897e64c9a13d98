package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The floating player comes up for the video; once its player is prepared it resumes the video at
 * the given time, loops it with a hint, and a tap then closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneVideoFloatActivityTest {

    @Test
    public void playsFromTimeLoopsAndClosesOnTap() throws Exception {
        String url = "http://127.0.0.1/v/float.mp4";
        Intent intent = new Intent().putExtra(QZoneVideoFloatActivity.VIDEO_URL_KEY, url)
                .putExtra(QZoneVideoFloatActivity.TIME_STAMP_KEY, 12000);
        QZoneVideoFloatActivity activity = Robolectric.buildActivity(QZoneVideoFloatActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View loopHint = activity.findViewById(2131301871);
        assertEquals(View.GONE, loopHint.getVisibility());
        assertTrue(QZoneVideoFloatActivity.getVideoView(activity).getParent() == activity.findViewById(2131301869));

        // The video view's player, prepared: the screen's own listeners get it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        activity.onTouch(null, null);
        assertFalse(activity.isFinishing());
        activity.onPrepared(player);
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(12000, player.getCurrentPosition());

        activity.onCompletion(player);
        assertTrue(player.isLooping());
        assertEquals(View.VISIBLE, loopHint.getVisibility());
        activity.onTouch(null, null);
        assertTrue(activity.isFinishing());
    }
}
