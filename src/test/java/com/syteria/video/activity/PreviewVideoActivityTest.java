package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.FileObserver;
import com.syteria.Tap;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.SourceFileWatcher;

/**
 * The preview comes up for a trimmed take with its title and "done"; it closes when its video file
 * is deleted, and "done" accepts the video for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    private static PreviewVideoActivity start(String path) {
        Intent intent = new Intent().putExtra("video_type", 1).putExtra("video_source_path", path)
                .putExtra("start_time", 0L).putExtra("end_time", 8000L);
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return preview;
    }

    @Test
    public void closesOnDeletedSourceAndAcceptsOnDone() throws Exception {
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.mp4");
        assertTrue(take.createNewFile());
        PreviewVideoActivity preview = start(take.getPath());
        assertFalse(preview.isFinishing());
        assertEquals("预览", preview.getTitleText());
        assertEquals("完成", preview.rightButton.getText().toString());

        // The file watcher the screen starts on its source reports the deletion (the test's file
        // system sends no events of its own).
        assertTrue(take.delete());
        new SourceFileWatcher(preview, take.getPath(), FileObserver.DELETE).onEvent(FileObserver.DELETE, "take.mp4");
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());
        assertEquals("视频文件已被删除", ShadowToast.getTextOfLatestToast());

        assertTrue(take.createNewFile());
        PreviewVideoActivity accepted = start(take.getPath());
        Tap.tap(accepted.rightButton);
        assertTrue(accepted.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accepted).getResultCode());
        assertEquals(take.getPath(), Shadows.shadowOf(accepted).getResultIntent().getStringExtra("video_source_path"));
    }
}
