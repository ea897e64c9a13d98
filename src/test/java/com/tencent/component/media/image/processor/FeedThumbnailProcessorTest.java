/*
 * Runs the feed thumbnail processor on bitmap-backed and plain drawables and checks the resulting
 * intrinsic sizes. The checks cover fit-in-box scaling, a height-to-width cap of 1.78, a maximum
 * scale, and the cases that hand back the input itself.
 */
package com.tencent.component.media.image.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.drawable.ImageDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feed thumbnails: fit inside the box, cap the height ratio, keep sources already in size. */
@RunWith(RobolectricTestRunner.class)
public class FeedThumbnailProcessorTest {

    private static Drawable image(int w, int h) {
        return new ImageDrawable(BitmapReference.getBitmapReference(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void scalesBitmapIntoTheBox() {
        // The scale is min(400/800, 400/600) = 0.5, so 800x600 becomes 400x300.
        Drawable out = new FeedThumbnailProcessor(400, 400).process(image(800, 600));
        assertEquals(400, out.getIntrinsicWidth());
        assertEquals(300, out.getIntrinsicHeight());
    }

    @Test
    public void tallImageIsCroppedToMaxRatioAndMaxScaleHolds() {
        // Fitting 100x1000 into 400x4000 scales by 4 to 400x4000, and the height is then cut to
        // 400 × 1.78 = 712.
        Drawable tall = new FeedThumbnailProcessor(400, 4000).process(image(100, 1000));
        assertEquals(400, tall.getIntrinsicWidth());
        assertEquals((int) (400 * 1.78f), tall.getIntrinsicHeight());

        FeedThumbnailProcessor capped = new FeedThumbnailProcessor(400, 400);
        capped.setMaxScale(2.0f);
        // Fitting alone would scale by 4 to 400x200, but the cap of 2 gives 200x100.
        Drawable small = capped.process(image(100, 50));
        assertEquals(200, small.getIntrinsicWidth());
        assertEquals(100, small.getIntrinsicHeight());
    }

    @Test
    public void plainDrawableIsScaledLazilyAndMatchingSizeKept() {
        ColorDrawable color = new ColorDrawable() {
            public int getIntrinsicWidth() { return 200; }
            public int getIntrinsicHeight() { return 100; }
        };
        // 200x100 in a 100x100 box scales by 0.5 to 100x50.
        Drawable out = new FeedThumbnailProcessor(100, 100).process(color);
        assertEquals(100, out.getIntrinsicWidth());
        assertEquals(50, out.getIntrinsicHeight());
        // A box equal to the source's size, or one with a width of 0, hands back the same
        // instance.
        assertSame(color, new FeedThumbnailProcessor(200, 100).process(color));
        assertSame(color, new FeedThumbnailProcessor(0, 100).process(color));
    }
}
