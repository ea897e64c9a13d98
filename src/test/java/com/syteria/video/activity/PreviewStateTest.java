/*
 * Puts the record screen's preview step into the shared StateManager with a touch container that
 * holds the camera preview, plus a panel, buttons and a next view. init has to replace the camera
 * preview with a TMMSWVideoView as the container's only child, make the camera preview INVISIBLE,
 * hide the panel and disable next. The back press has to be consumed, put the camera preview back
 * as the only child and leave the idle state current.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.syteria.video.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediaplay.TMMSWVideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The record screen's preview step: the clip replaces the camera, and leaving puts the camera back. */
@RunWith(RobolectricTestRunner.class)
public class PreviewStateTest {

    @Test
    public void previewShowsClipThenRestoresCameraAndGoesIdle() {
        Context context = RuntimeEnvironment.getApplication();
        StateManager manager = StateManager.getInstance();
        // The clip path points into the app's cache directory; the state is given the path only,
        // and no file is created here.
        manager.videoPath = context.getCacheDir() + "/clip.mp4";
        manager.touchContainer = new FrameLayout(context);
        manager.panelView = new FrameLayout(context);
        manager.cameraPreview = new CameraPreview(context);
        // The camera preview is already a child, so init has something to swap out and back has
        // something to restore.
        manager.touchContainer.addView(manager.cameraPreview);
        manager.button = new View(context);
        manager.cancelButton = new View(context);
        manager.nextView = new TextView(context);

        PreviewState state = manager.getPreviewState();
        state.init();
        // There is still one child after init, so the video view took the camera preview's place
        // rather than sitting beside it.
        assertEquals(1, manager.touchContainer.getChildCount());
        assertTrue(manager.touchContainer.getChildAt(0) instanceof TMMSWVideoView);
        assertEquals(View.INVISIBLE, manager.cameraPreview.getVisibility());
        assertEquals(View.GONE, manager.panelView.getVisibility());
        assertFalse(manager.nextView.isEnabled());

        // true means the state consumed the back press. The restore checks that follow show it
        // also undid init's swap and moved to idle.
        assertTrue(state.onBackPressed());
        assertEquals(1, manager.touchContainer.getChildCount());
        assertSame(manager.cameraPreview, manager.touchContainer.getChildAt(0));
        assertSame(manager.getIdleState(), manager.getCurrentState());
    }
}
