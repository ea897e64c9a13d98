package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.syteria.R;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.video.mediadevice.Lock;
import com.syteria.video.mediadevice.StorageManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The record screen comes up with its views handed to the state manager and hands the back key to
 * its mode: before recording, back drops the unfinished file and quits.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void backBeforeRecordingDeletesFileAndQuits() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("videoPluginSupportTrim", true)).setup().get();
        ShadowLooper.idleMainLooper();
        StateManager manager = RecordActivity.getStateManager(activity);
        assertSame(StateManager.getInstance(), manager);
        assertSame(activity.findViewById(com.syteria.R.id.next), manager.nextView);

        File unfinished = new File(activity.getCacheDir(), "rec.mp4");
        assertTrue(unfinished.createNewFile());
        manager.videoPath = unfinished.getPath();
        manager.getNoneState().init();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(unfinished.exists());
        assertTrue(activity.isFinishing());
        assertNull(RecordActivity.getStateManager(activity));
        assertNull(manager.recordActivity);
        assertNull(manager.videoPath);
        // The screen stays registered for the recorder's events; later tests' screens get them alone.
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }

    @Test
    public void recordPressRecordsAndReleaseStops() throws Exception {
        StateManager.getInstance().release();
        ShadowStatFs.registerStats(StorageManager.getInstance().getStoragePath(), 1000000, 1000000, 200000);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("videoPluginSupportTrim", true)).setup().get();
        StateManager manager = RecordActivity.getStateManager(activity);
        // The window shows the camera's surface.
        manager.cameraPreview.surfaceCreated(manager.cameraPreview.getHolder());
        // Until the microphone, camera and encoder reported ready and the first mode offers "next".
        long end = System.currentTimeMillis() + 10000;
        while (!manager.nextView.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            for (String thread : new String[] {"Normal_HandlerThread", "Video_HandlerThread"}) {
                shadowOf(QzoneHandlerThreadFactory.getHandlerThread(thread).getLooper()).idle();
            }
            ShadowLooper.idleMainLooper();
        }
        assertEquals("下一步", manager.nextView.getText().toString());

        View record = activity.findViewById(R.id.actionImage);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(manager.getCurrentState() instanceof RecordState);
        assertTrue(Lock.locked);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(manager.getIdleState(), manager.getCurrentState());
        assertFalse(Lock.locked);
        activity.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }
}
