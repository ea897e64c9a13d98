package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.FileObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.DoneClickListener;
import unnamed.SourceFileWatcher;

/** The preview closes when its video file is deleted, and "done" accepts the video for the caller. */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void closesOnDeletedSourceAndAcceptsOnDone() {
        Intent intent = new Intent().putExtra("video_type", 1).putExtra("video_source_path", "/data/v/take.mp4");
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, intent).get();
        SourceFileWatcher watcher = new SourceFileWatcher(preview, "/data/v/take.mp4", FileObserver.DELETE);
        watcher.onEvent(FileObserver.MODIFY, "take.mp4");
        ShadowLooper.idleMainLooper();
        assertFalse(preview.isFinishing());
        watcher.onEvent(FileObserver.DELETE, "take.mp4");
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());
        assertEquals("视频文件已被删除", ShadowToast.getTextOfLatestToast());

        PreviewVideoActivity accepted = Robolectric.buildActivity(PreviewVideoActivity.class, intent).get();
        new DoneClickListener(accepted).onClick(null);
        assertTrue(accepted.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accepted).getResultCode());
        assertEquals("/data/v/take.mp4", Shadows.shadowOf(accepted).getResultIntent().getStringExtra("video_source_path"));
    }
}
