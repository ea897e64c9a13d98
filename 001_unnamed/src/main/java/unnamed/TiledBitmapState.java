/*
 * Turns a BitmapDrawable's bitmap into a BitmapShader using the drawable's tile modes, falling
 * back to CLAMP for any unset axis, and installs it on paints through applyToPaint. applyBounds
 * stretches the shader to the bounds only when the drawable uses FILL gravity and set no tile mode
 * on either axis. Tiled bitmaps, or bitmaps with any other gravity, keep their natural scale.
 * State is read once in the constructor, while the Matrix is created on the first stretch and
 * reused afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TiledBitmapState extends RoundCornerHelper {
    private final Bitmap bitmap;
    private final Shader shader;
    private final Shader.TileMode tileModeX;
    private final Shader.TileMode tileModeY;
    private final boolean defaultTiling;
    private final int gravity;
    private final int bitmapHeight;
    private final int bitmapWidth;
    private Matrix matrix;

    public TiledBitmapState(BitmapDrawable drawable) {
        this.bitmap = drawable.getBitmap();
        Shader.TileMode tileModeX = drawable.getTileModeX();
        Shader.TileMode tileModeY = drawable.getTileModeY();
        this.tileModeX = tileModeX != null ? tileModeX : Shader.TileMode.CLAMP;
        this.tileModeY = tileModeY != null ? tileModeY : Shader.TileMode.CLAMP;
        // This is decided from the raw getter values before the CLAMP fallback is applied, so a
        // drawable that set CLAMP explicitly counts as tiled and is never stretched.
        this.defaultTiling = tileModeX == null && tileModeY == null;
        this.shader = this.bitmap == null ? null : new BitmapShader(this.bitmap, this.tileModeX, this.tileModeY);
        this.gravity = drawable.getGravity();
        // -1 marks a missing bitmap, though applyBounds already returns early in that case because
        // the shader is null.
        this.bitmapWidth = this.bitmap == null ? -1 : this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap == null ? -1 : this.bitmap.getHeight();
    }

    @Override
    public void applyToPaint(Paint paint) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EDX47SxGCzzV+AFZp4sRHQpJbNUUILSmhnivA/P4xVL0=", 0);
        paint.setShader(this.shader);
    }

    @Override
    public void applyBounds(Rect bounds) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4ETwBzR323aLFIlRv3PvAefZQjTWrHw4YEehoDXaA2194=", 0);
        // 119 == Gravity.FILL: stretch the bitmap over the bounds
        if (this.shader == null || this.gravity != 119 || !this.defaultTiling) {
            return;
        }
        int bw = bounds.width();
        int bh = bounds.height();
        // Example: a 64x64 bitmap in 128x32 bounds gives scaleX 2.0 and scaleY 0.5.
        float scaleX = this.bitmapWidth > 0 ? (float) bw / this.bitmapWidth : 1.0f;
        float scaleY = this.bitmapHeight > 0 ? (float) bh / this.bitmapHeight : 1.0f;
        // The Matrix is allocated only when stretching is first needed, so a state that never
        // stretches holds none.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }
        this.matrix.reset();
        this.matrix.setScale(scaleX, scaleY);
        this.shader.setLocalMatrix(this.matrix);
    }

    @Override
    public boolean hasBitmap() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EgFiHkwXgu/aO6E302UzDcy7CGq1gjpVH", 0);
        // Only checks that a shader was built, not whether the bitmap has been recycled since.
        return this.shader != null;
    }

    @Override
    public Bitmap getBitmap() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xI2uosq/jHSnLFJB3LQSwao/Y/y+4io4EHkalENc1rNUJSEau7C1y4cxRscquykUN", 0);
        return this.bitmap;
    }
}
