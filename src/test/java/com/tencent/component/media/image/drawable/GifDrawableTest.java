/*
 * Builds a GIF drawable from plain bitmaps, then checks which frames count, how the size is chosen
 * and that drawing sets it running.
 */
package com.tencent.component.media.image.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GIF drawables: frames from bitmaps, sized by the first usable frame, looping once drawn. */
@RunWith(RobolectricTestRunner.class)
public class GifDrawableTest {

    private static Bitmap bitmap(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void framesAddUpAndDrawingStartsPlayback() {
        Bitmap recycled = bitmap(5, 5);
        recycled.recycle();
        GifDrawable gif = new GifDrawable(bitmap(40, 30), 100);
        // The null frame and the recycled one are not counted, so two frames remain, 100 + 50 =
        // 150 ms in all.
        gif.addBitmapFrame(null, 100);
        gif.addBitmapFrame(recycled, 100);
        gif.addBitmapFrame(bitmap(80, 60), 50);
        assertEquals(2, gif.getNumberOfFrames());
        assertEquals(150, gif.getTotalDuration());
        // The size stays the first frame's 40x30, not the later 80x60.
        assertEquals(40, gif.getIntrinsicWidth());
        assertEquals(30, gif.getIntrinsicHeight());
        assertFalse(gif.isOneShot());
        assertFalse(gif.isRunning());
        // Before this draw it is not running.
        gif.draw(new Canvas(bitmap(40, 30)));
        assertTrue(gif.isRunning());
    }
}
