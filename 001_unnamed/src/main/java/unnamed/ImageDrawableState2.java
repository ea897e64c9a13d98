/*
 * Wraps an ImageDrawable's bitmap in a clamped BitmapShader and stretches that shader to whatever
 * bounds it is given. The bitmap, shader and bitmap size are captured once in the constructor.
 * applyToPaint installs the shader on a paint, and applyBounds rescales it through one reused
 * Matrix, so applyBounds must run again whenever the bounds change. A null bitmap yields no
 * shader, and applyBounds then does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.syteria.component.drawable.ImageDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageDrawableState2 extends RoundCornerHelper {
    private final Bitmap bitmap;
    private final Shader shader;
    private final Matrix matrix = new Matrix();
    private final int bitmapHeight;
    private final int bitmapWidth;

    public ImageDrawableState2(ImageDrawable drawable) {
        this.bitmap = drawable.getBitmap();

        // CLAMP repeats the edge pixels beyond the bitmap, although after scaling in applyBounds
        // the bitmap covers the bounds exactly.
        this.shader = this.bitmap == null ? null : new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // -1 marks a missing bitmap, and the > 0 checks in applyBounds then fall back to a scale
        // of 1.
        this.bitmapWidth = this.bitmap == null ? -1 : this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap == null ? -1 : this.bitmap.getHeight();
    }

    @Override
    public void applyToPaint(Paint paint) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EZPtKmVGf7Nkit/Dbg4j4fAfugWXvXyjxLsIarWCOlUc=", 0);
        paint.setShader(this.shader);
    }

    @Override
    public void applyBounds(Rect bounds) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EIrOC1p9MhJ1/Ma61/vkkTAqd5azM8ILxnivA/P4xVL0=", 0);
        if (this.shader == null) return;
        int bw = bounds.width();
        int bh = bounds.height();
        // Example: a 100x50 bitmap in 200x200 bounds gives scaleX 2.0 and scaleY 4.0, so the
        // aspect ratio is not preserved.
        float scaleX = this.bitmapWidth > 0 ? (float) bw / this.bitmapWidth : 1.0f;
        float scaleY = this.bitmapHeight > 0 ? (float) bh / this.bitmapHeight : 1.0f;
        this.matrix.reset();
        this.matrix.setScale(scaleX, scaleY);
        this.shader.setLocalMatrix(this.matrix);
    }

    @Override
    public boolean hasBitmap() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4Ed61XLL1M5PcRLf6Fk6DAhQ==", 0);
        // A recycled bitmap counts as absent here, even though applyToPaint still installs the
        // shader that was built from it.
        return this.bitmap != null && !this.bitmap.isRecycled();
    }

    @Override
    public Bitmap getBitmap() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EwNK8Jb7/7nHOkYj4ygNU354rwPz+MVS9", 0);
        return this.bitmap;
    }
}
