package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.syteria.Tap;
import com.syteria.video.widget.FixedSizeVideoView;
import com.syteria.video.widget.VideoFrameSelectBar;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The trim screen, opened as the recorder opens it (no extras: it takes the recorder's video): it
 * plays that video at once; a video shorter than 2 s cannot be trimmed, which it says and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {
    @After
    public void forgetTheRecordedVideo() {
        StateManager.getInstance().videoPath = null;
    }

    @Test
    public void playsTheRecordedVideoAndRefusesOneShorterThanTwoSeconds() throws Exception {
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24});
        StateManager.getInstance().videoPath = recorded.getPath();

        // as RecordActivity.goNext opens it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class);
        ActivityController<TrimVideoActivity> controller = Robolectric.buildActivity(TrimVideoActivity.class, in).setup();
        TrimVideoActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        FixedSizeVideoView video = TrimVideoActivity.getVideoView(screen);
        ShadowVideoView player = shadowOf(video);
        assertEquals(recorded.getPath(), player.getVideoPath());
        assertTrue(screen.playing);
        assertEquals(View.INVISIBLE, TrimVideoActivity.getPlayButton(screen).getVisibility());
        assertFalse(TrimVideoActivity.getOkButton(screen).isEnabled());

        MediaPlayer mp = new MediaPlayer() {
            @Override
            public int getDuration() {
                return 1500;
            }
        };
        player.getOnPreparedListener().onPrepared(mp);
        ShadowLooper.idleMainLooper();
        assertEquals("裁剪不支持小于2秒的视频，请重新选择视频", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(TrimVideoActivity.getHandler(screen).hasMessages(TrimVideoActivity.MSG_LOAD_TIMEOUT));

        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        mp.release();
    }

    /**
     * The trim screen's two error dialogs: a video that is not there cannot be set up, and one
     * that does not get ready within 15 s times out; each says so, and its button closes the screen.
     */
    @Test
    public void aMissingVideoAndALoadTimeOutEachSayItAndCloseTheScreen() throws Exception {
        StateManager.getInstance().videoPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath();
        closesByItsDialog("初始化裁剪组件失败");

        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slow.mp4");
        Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24});
        StateManager.getInstance().videoPath = recorded.getPath();
        closesByItsDialog("加载视频超时");
    }

    private static void closesByItsDialog(String message) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class);
        TrimVideoActivity screen = Robolectric.buildActivity(TrimVideoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(screen.isFinishing());
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    private static void touch(VideoFrameSelectBar bar, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A minute's video: with its selection narrowed, a swipe on the frame strip left of the
     * selection scrolls the frames, and the video moves on to the selection's new start.
     */
    @Test
    public void aSwipeOnTheFramesOutsideTheSelectionScrollsThem() throws Exception {
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minute.mp4");
        Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24});
        StateManager.getInstance().videoPath = recorded.getPath();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class);
        TrimVideoActivity screen = Robolectric.buildActivity(TrimVideoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        MediaPlayer mp = new MediaPlayer() {
            @Override
            public int getDuration() {
                return 60005;
            }

            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        };
        ShadowVideoView player = shadowOf(TrimVideoActivity.getVideoView(screen));
        player.setDuration(60005);
        player.getOnPreparedListener().onPrepared(mp);
        VideoFrameSelectBar bar = TrimVideoActivity.getTrimView(screen);
        for (int i = 0; i < 100 && !bar.isInitialized(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();

        // the strip runs from x = (width - 6 units) / 2, 50 px label and 13 dp below the top
        float unit = bar.getUnitWidth();
        float left = (screen.getResources().getDisplayMetrics().widthPixels - 6 * unit) / 2;
        float y = 50 + 13 * screen.getResources().getDisplayMetrics().density + unit / 2;
        // the left handle dragged two units in
        touch(bar, MotionEvent.ACTION_DOWN, left, y);
        touch(bar, MotionEvent.ACTION_MOVE, left + 2 * unit, y);
        touch(bar, MotionEvent.ACTION_UP, left + 2 * unit, y);
        ShadowLooper.idleMainLooper();
        int start = TrimVideoActivity.getVideoView(screen).getCurrentPosition();

        // a swipe to the left on the frames left of the selection
        touch(bar, MotionEvent.ACTION_DOWN, left + unit / 2, y);
        touch(bar, MotionEvent.ACTION_MOVE, left, y);
        touch(bar, MotionEvent.ACTION_UP, left, y);
        ShadowLooper.idleMainLooper();
        assertTrue(TrimVideoActivity.getVideoView(screen).getCurrentPosition() > start);
        mp.release();
    }
}
