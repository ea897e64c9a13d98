/*
 * Tests the recorder's capture state. Each test calls start(), which fakes the free space at the
 * storage path, resets the shared Lock flag, refills the StateManager singleton's views, devices
 * and recorder, makes the record state current and runs its init(). The tests then read
 * Lock.locked, the current state and view visibility. Because the singleton and the flag are
 * static and live across tests, start() has to reset them every time.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.video.mediadevice.AudioCapture;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.mediadevice.Lock;
import com.syteria.video.mediadevice.RecordManager;
import com.syteria.video.mediadevice.StorageManager;
import com.syteria.video.widget.TCProgressBar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Capturing: with room it locks and starts capture, stopping returns to the paused mode; without room it refuses. */
@RunWith(RobolectricTestRunner.class)
public class RecordStateTest {
    /**
     * ShadowStatFs counts space in 4096-byte blocks, so freeBytes is turned into available blocks.
     * For example, 500 MiB becomes 128000 blocks and 5 MiB becomes 1280.
     */
    private static RecordState start(long freeBytes) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(StorageManager.getInstance().getStoragePath(), 1000000, 1000000, (int) (freeBytes / 4096));
        // The flag is static, so an earlier test may have left it set. The assertions after init()
        // depend on it starting false.
        Lock.locked = false;
        StateManager manager = StateManager.getInstance();
        // The singleton is released before its fields are replaced, so state left by another test
        // does not carry into this one.
        manager.release();
        manager.nextView = new TextView(context);
        manager.timeText = new TextView(context);
        manager.actionImage = new ImageView(context);
        manager.bottomLeftImage = new ImageView(context);
        manager.lightButton = new ImageView(context);
        manager.doneButton = new Button(context);
        manager.progressBar = new TCProgressBar(context, null);
        manager.cameraPreview = new CameraPreview(context);
        manager.audioCapture = new AudioCapture();
        manager.recorder = RecordManager.getInstance().getRecordController();
        // The record state is made current before init() runs, so anything init() does through the
        // manager applies to this state.
        final RecordState state = manager.getRecordState();
        manager.setState(state);
        state.init();
        return state;
    }

    @Test
    public void capturesThenStopsBackToIdle() {
        final RecordState state = start(500L * 1024 * 1024);
        StateManager manager = StateManager.getInstance();
        assertTrue(Lock.locked);
        assertEquals(View.GONE, manager.lightButton.getVisibility());
        // Reporting 1500 ms of elapsed time should raise the manager's recordTime to at least that
        // value.
        state.onTimeExpire(null, false, 1500, 0);
        assertTrue(manager.recordTime >= 1500);
        // Leaving the record state stops capture, which is shown by the lock being released and
        // the idle state becoming current.
        state.nextState(0);
        assertFalse(Lock.locked);
        assertSame(manager.getIdleState(), manager.getCurrentState());
        assertEquals(View.VISIBLE, manager.progressBar.getVisibility());
    }

    /** With room for less than a whole take, the space is watched: once it runs out, recording stops. */
    @Test
    public void stopsWhenTheSpaceRunsOutWhileRecording() {
        start(50L * 1024 * 1024);
        assertTrue(Lock.locked);
        // This drops the free space to 1280 blocks (5 MiB), the same amount that makes init()
        // refuse in the last test.
        ShadowStatFs.registerStats(StorageManager.getInstance().getStoragePath(), 1000000, 1000000, 5 * 256);
        // The main looper is advanced one second so the space watch runs. The background thread's
        // queue is then drained, and the second main-looper idle runs whatever that work posted
        // back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getLooper()).idle();
        ShadowLooper.idleMainLooper();
        assertFalse(Lock.locked);
        assertEquals("空间不足，无法继续录制", ShadowToast.getTextOfLatestToast());
        assertSame(StateManager.getInstance().getIdleState(), StateManager.getInstance().getCurrentState());
    }

    @Test
    public void refusesWhenStorageIsFull() {
        // 5 MiB is 1280 blocks, too little to start, so init() leaves the lock off and shows the
        // out-of-space toast.
        start(5L * 1024 * 1024);
        assertFalse(Lock.locked);
        assertEquals("空间不足，无法继续录制", ShadowToast.getTextOfLatestToast());
        assertSame(StateManager.getInstance().getIdleState(), StateManager.getInstance().getCurrentState());
    }
}
