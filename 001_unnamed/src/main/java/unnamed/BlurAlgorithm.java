package unnamed;

import android.graphics.Bitmap;

/**
 * A way of blurring a bitmap, as StackBlurManager uses it: returns a blurred copy of the source with
 * the given radius and leaves the source as it is.
 */
public interface BlurAlgorithm {
    Bitmap blur(Bitmap source, int radius);
}
