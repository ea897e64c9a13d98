package com.tencent.mobileqq.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class OvalProgressTest {
    /** The oval progress, shown in its frame without a background, draws its outline's track. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOutlineIsDrawnWithoutABackground() {
        OvalProgress progress = new OvalProgress(RuntimeEnvironment.getApplication());
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        frame.addView(progress);
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(42, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 42);
        Bitmap shot = Bitmap.createBitmap(200, 42, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(shot));
        // the middle of the top edge, in the track colour
        assertEquals(OvalProgress.DEFAULT_TRACK_COLOR, shot.getPixel(100, 0));
    }

    /** Drawn once while still 0 high, the outline is drawn to its real size once it has one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDrawBeforeItsHeightLeavesTheOutlineRight() {
        OvalProgress progress = new OvalProgress(RuntimeEnvironment.getApplication());
        Bitmap shot = Bitmap.createBitmap(200, 42, Bitmap.Config.ARGB_8888);
        progress.layout(0, 0, 200, 0);
        progress.draw(new Canvas(shot));
        progress.layout(0, 0, 200, 42);
        progress.draw(new Canvas(shot));
        // the middle of the bottom edge, in the track colour
        assertEquals(OvalProgress.DEFAULT_TRACK_COLOR, shot.getPixel(100, 41));
    }
}
