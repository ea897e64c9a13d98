package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Gives a round-corner drawable the bitmap of the drawable it wraps as a paint shader: the
 * subclasses hold the bitmap of a BitmapDrawable or an ImageDrawable and its shader.
 */
public abstract class RoundCornerHelper {
    /** Puts the bitmap's shader on the paint (or clears it when there is no bitmap). */
    public abstract void applyToPaint(Paint paint);

    /** Fits the shader to new drawing bounds. */
    public abstract void applyBounds(Rect bounds);

    public abstract boolean hasBitmap();

    public abstract Bitmap getBitmap();

    /** A shader can be drawn with: there is a bitmap and it has not been recycled. */
    public boolean isReady() {
        if (!hasBitmap()) {
            return false;
        }
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
