/*
 * Draws a plain Bitmap stretched to the drawable's bounds. The intrinsic size is the bitmap scaled
 * to a target density, unless positive override sizes are set. The bitmap and Paint are kept in
 * LightweightDrawableState; newDrawable builds a drawable from a copy of that state, and mutate
 * swaps in a private copy once. assignBitmap and setDensity both run updateSize to refresh the
 * bitmap-derived size, while setOverrideSize converts its arguments from 160-dpi units to the
 * target density at the moment it is called.
 */
package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LightweightBitmapDrawable extends Drawable {

    /**
     * Filtering and dithering start on for each new state's Paint.
     */
    private static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;
    private LightweightDrawableState state;
    private Bitmap bitmap;
    /**
     * Bitmap-derived size, -1 with no bitmap; used only when the matching override is not
     * positive.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private int targetDensity;
    /**
     * Stay -1 until setOverrideSize; these are already converted to target-density pixels.
     */
    private int overrideWidth = -1, overrideHeight = -1;
    private boolean mutated;

    static final class LightweightDrawableState extends ConstantState {
        int changingConfigurations;
        Bitmap bitmap;
        Paint paint;
        int density;

        LightweightDrawableState(Bitmap bitmap) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            density = DisplayMetrics.DENSITY_DEFAULT;
            this.bitmap = bitmap;
            paint = new Paint(PAINT_FLAGS);
        }

        /**
         * Builds a new Paint from the old one; the Bitmap is shared between source and copy.
         */
        LightweightDrawableState(LightweightDrawableState ids) {
            this(ids.bitmap);
            changingConfigurations = ids.changingConfigurations;
            density = ids.density;
            paint = new Paint(ids.paint);
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigurations;
        }

        @Override
        public Drawable newDrawable() {
            return new LightweightBitmapDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new LightweightBitmapDrawable(this, res);
        }
    }

    public LightweightBitmapDrawable(Bitmap bitmap) {
        this(null, bitmap, -1, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public LightweightBitmapDrawable(Resources res, Bitmap bitmap) {
        this(null, bitmap, -1, -1);
    }

    /**
     * The overrides count as 160-dpi units, but with no Resources the target density is 0, so they
     * are stored unchanged.
     */
    public LightweightBitmapDrawable(Bitmap bitmap, int overrideWidth, int overrideHeight) {
        this(null, bitmap, overrideWidth, overrideHeight);
    }

    /**
     * targetDensity is set first because both updateBitmap and setOverrideSize read it, and the
     * bitmap is assigned before the overrides.
     */
    public LightweightBitmapDrawable(Resources res, Bitmap bitmap, int dstWidth, int dstHeight) {
        state = new LightweightDrawableState(bitmap);
        if (res != null)
            targetDensity = res.getDisplayMetrics().densityDpi;
        updateBitmap(bitmap);

        setOverrideSize(dstWidth, dstHeight);
    }

    /**
     * Used by newDrawable; with no Resources the target density comes from the copied state's
     * density.
     */
    private LightweightBitmapDrawable(LightweightDrawableState ids, Resources res) {
        state = new LightweightDrawableState(ids);
        if (res != null)
            targetDensity = res.getDisplayMetrics().densityDpi;
        else {
            targetDensity = state.density;
        }
        updateBitmap(ids.bitmap);
    }

    /**
     * At density 320, width 100 becomes (100*320+80)/160 = 200, while -1 becomes (-320+80)/160 =
     * -1 under integer division, so "no override" stays non-positive. Density 0 leaves the values
     * as given. A later setDensity does not rescale stored overrides, and this method does not
     * invalidate.
     */
    public void setOverrideSize(int width, int height) {
        final int density = targetDensity;
        if (density != 0)
            width = scaleForDensity(width, 160, density);
        if (density != 0)
            height = scaleForDensity(height, 160, density);
        if (overrideWidth != width || overrideHeight != height) {
            overrideWidth = width;
            overrideHeight = height;
        }
    }

    /**
     * Rounds to the nearest value by adding half the source density; for example, 101 from 160 to
     * 240 dpi gives (24240+80)/160 = 152. A source density of 0, or equal densities, return the
     * size unchanged.
     */
    public static int scaleForDensity(int size, int sdensity, int tdensity) {
        if (sdensity == 0 || sdensity == tdensity) {
            return size;
        }
        return (size * tdensity + (sdensity >> 1)) / sdensity;
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        // A null bitmap draws nothing; otherwise the whole bitmap is scaled into the bounds with
        // the state's Paint.
        Bitmap b = bitmap;
        if (b != null) {
            LightweightDrawableState s = state;
            canvas.drawBitmap(b, null, getBounds(), s.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // A positive override wins; otherwise the density-scaled bitmap width, or -1 without a
        // bitmap.
        return overrideWidth > 0 ? overrideWidth : intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return overrideHeight > 0 ? overrideHeight : intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != state.paint.getAlpha()) {
            state.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        state.paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports opaque only for a bitmap without alpha drawn with fully opaque paint; no bitmap
        // counts as translucent.
        return (bitmap != null && !bitmap.hasAlpha() && state.paint.getAlpha() >= 255) ?
                PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable mutate() {
        // Copies the state once, so later paint changes stay off any ConstantState already handed
        // out.
        if (!mutated && super.mutate() == this) {
            state = new LightweightDrawableState(state);
            mutated = true;
        }
        return this;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        state.paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        state.paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public final ConstantState getConstantState() {
        // Records the combined configuration mask in the state before returning it.
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    public final Paint getPaint() {
        return state.paint;
    }

    public void setAntiAlias(boolean aa) {
        state.paint.setAntiAlias(aa);
        invalidateSelf();
    }

    public void setDensityFromCanvas(Canvas canvas) {
        setDensity(canvas.getDensity());
    }

    public void setDensityFromMetrics(DisplayMetrics metrics) {
        setDensity(metrics.densityDpi);
    }

    public void setDensity(int density) {
        if (targetDensity != density) {
            // A density of 0 is stored as 160; the size is recomputed only when a bitmap is
            // present.
            targetDensity = (density == 0) ? DisplayMetrics.DENSITY_DEFAULT : density;
            if (bitmap != null) {
                updateSize();
            }
            invalidateSelf();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        updateBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    protected final void updateBitmap(Bitmap Bitmap) {
        assignBitmap(Bitmap, true);
    }

    protected final void assignBitmap(Bitmap bitmap, boolean invalidate) {
        // Compares by identity, so the same bitmap again does nothing. The state is updated too,
        // so newDrawable sees the new bitmap, and the size is refreshed before invalidating.
        if (bitmap != this.bitmap) {
            this.bitmap = bitmap;
            state.bitmap = bitmap;
            updateSize();

            if (invalidate) {
                invalidateSelf();
            }
        }
    }

    private void updateSize() {
        Bitmap mBitmap = bitmap;
        if (mBitmap == null) {
            intrinsicWidth = intrinsicHeight = -1;
        } else {
            final int density = targetDensity;
            // With DENSITY_NONE the raw pixel size is used, otherwise the bitmap's own density is
            // converted to the target density.
            final int scaledWidth = density == Bitmap.DENSITY_NONE ? mBitmap.getWidth() : mBitmap.getScaledWidth(density);
            final int scaledHeight = density == Bitmap.DENSITY_NONE ? mBitmap.getHeight() : mBitmap.getScaledHeight(density);

            intrinsicWidth = scaledWidth;
            intrinsicHeight = scaledHeight;
        }
    }
}
