package com.syteria.video.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
}
