package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.syteria.component.drawable.ImageDrawable;

/**
 * Shader state of a RoundCornerDrawable that wraps an ImageDrawable: the image's bitmap, clamped
 * at its edges, stretched over the drawable's bounds. Without a bitmap there is no shader and
 * the round-corner drawable falls back to its clip path.
 */
public class ImageDrawableHelper extends RoundCornerHelper {

    private final Bitmap bitmap;

    private final Shader shader;

    private Matrix matrix;

    public ImageDrawableHelper(ImageDrawable drawable) {
        this.bitmap = drawable.getBitmap();
        this.shader = this.bitmap == null ? null
                : new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void applyToPaint(Paint paint) {
        paint.setShader(this.shader);
    }

    @Override
    public void applyBounds(Rect bounds) {
        if (this.shader == null || this.bitmap.getWidth() <= 0 || this.bitmap.getHeight() <= 0) {
            return;
        }
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }
        this.matrix.reset();
        this.matrix.setScale((float) bounds.width() / this.bitmap.getWidth(), (float) bounds.height() / this.bitmap.getHeight());
        this.matrix.postTranslate(bounds.left, bounds.top);
        this.shader.setLocalMatrix(this.matrix);
    }

    @Override
    public boolean hasBitmap() {
        return this.shader != null;
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
