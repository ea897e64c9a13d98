package com.syteria.video.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.syteria.video.mediadevice.CameraPreview;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record screen hands the back key to its mode: before recording, back drops the unfinished file and quits. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void backBeforeRecordingDeletesFileAndQuits() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).get();
        Context context = activity;
        StateManager manager = StateManager.getInstance();
        manager.release();
        Field field = RecordActivity.class.getDeclaredField("mStateManager");
        field.setAccessible(true);
        field.set(activity, manager);
        manager.recordActivity = activity;
        manager.nextView = new TextView(context);
        manager.touchContainer = new FrameLayout(context);
        manager.cameraPreview = new CameraPreview(context);
        File unfinished = new File(context.getCacheDir(), "rec.mp4");
        assertTrue(unfinished.createNewFile());
        manager.videoPath = unfinished.getPath();
        manager.getNoneState().init();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(unfinished.exists());
        assertTrue(activity.isFinishing());
        assertNull(RecordActivity.getStateManager(activity));
        assertNull(manager.recordActivity);
        assertNull(manager.videoPath);
    }
}
