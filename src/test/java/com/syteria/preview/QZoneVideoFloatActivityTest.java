package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The floating player resumes the video at the given time, loops it with a hint, and a tap then closes it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneVideoFloatActivityTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = QZoneVideoFloatActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void playsFromTimeLoopsAndClosesOnTap() throws Exception {
        String url = "http://127.0.0.1/v/float.mp4";
        Intent intent = new Intent().putExtra(QZoneVideoFloatActivity.VIDEO_URL_KEY, url)
                .putExtra(QZoneVideoFloatActivity.TIME_STAMP_KEY, 12000);
        QZoneVideoFloatActivity activity = Robolectric.buildActivity(QZoneVideoFloatActivity.class, intent).get();
        set(activity, "audioManager", activity.getSystemService(Context.AUDIO_SERVICE));
        TextView loopHint = new TextView(activity);
        loopHint.setVisibility(View.GONE);
        set(activity, "loopHintText", loopHint);
        Method loadParams = QZoneVideoFloatActivity.class.getDeclaredMethod("loadParams", android.os.Bundle.class);
        loadParams.setAccessible(true);
        loadParams.invoke(activity, (Object) null);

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
