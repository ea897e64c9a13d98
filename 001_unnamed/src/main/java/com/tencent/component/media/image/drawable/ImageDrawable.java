/*
 * Draws a bitmap held by a BitmapReference, stretched to the drawable's bounds, and reports an
 * intrinsic size computed from the bitmap's density-scaled size. That size is enlarged to cover an
 * optional target size. Paint, target size, density and the current reference live in
 * ImageDrawableState, and newDrawable builds each new drawable from its own copy of that state.
 * Any change of reference, target size or density runs updateSize, which recomputes intrinsicWidth
 * and intrinsicHeight through computeScaledSize and the packed long helpers. The override width
 * and height only affect getWidth and getHeight.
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
import com.tencent.component.media.image.BitmapReference;

import mqq.app.MobileQQ;

public class ImageDrawable extends Drawable {

    /**
     * Bilinear filtering and dithering start on for every new state's Paint; setFilterBitmap and
     * setDither can turn them off later.
     */
    private static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;
    /**
     * Replaced by a private copy on the first mutate, and handed out as-is by getConstantState.
     */
    private ImageDrawableState state;
    /**
     * Kept in step with state.bitmapReference by setBitmap; null means nothing is drawn and the
     * intrinsic size is -1.
     */
    private BitmapReference bitmapReference;
    /**
     * Stays -1 until updateSize finds a bitmap; these two are what getIntrinsicWidth and
     * getIntrinsicHeight report.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    /**
     * Zero, which is Bitmap.DENSITY_NONE, unless Resources or setDensity supply a value; at zero,
     * updateSize keeps raw pixel sizes.
     */
    private int targetDensity;
    /**
     * Values above zero replace the intrinsic size in getWidth and getHeight only;
     * getIntrinsicWidth and getIntrinsicHeight ignore them.
     */
    private int overrideWidth;
    private int overrideHeight;
    private boolean mutated;

    /**
     * Carries what newDrawable passes on: the reference, the Paint, a density and the target size
     * read by computeScaledSize.
     */
    static final class ImageDrawableState extends ConstantState {
        int changingConfigurations;
        BitmapReference bitmapReference;
        Paint paint;
        int density;
        int targetWidth;
        int targetHeight;

        ImageDrawableState(BitmapReference bitmapReference, int width, int height) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Starts at 160 dpi; the private ImageDrawable constructor uses it as target density
            // when no Resources are given.
            density = DisplayMetrics.DENSITY_DEFAULT;
            this.bitmapReference = bitmapReference;
            this.targetWidth = width;
            this.targetHeight = height;
            paint = new Paint(PAINT_FLAGS);
        }

        /**
         * Copies every field but builds a new Paint from the old one, so paint changes on the copy
         * do not reach the source; the BitmapReference itself is shared.
         */
        ImageDrawableState(ImageDrawableState ids) {
            this(ids.bitmapReference, ids.targetWidth, ids.targetHeight);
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
            return new ImageDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new ImageDrawable(this, res);
        }
    }

    public ImageDrawable(BitmapReference bitmapReference) {
        this(null, bitmapReference, -1, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public ImageDrawable(Resources res, BitmapReference bitmapReference) {
        this(res, bitmapReference, -1, -1);
    }

    public ImageDrawable(BitmapReference bitmapReference, int width, int height) {
        this(null, bitmapReference, width, height);
    }

    /**
     * Every public constructor ends here, and -1 targets mean no target, so computeScaledSize
     * keeps scale 1. targetDensity must be set before updateBitmap because updateSize reads it.
     */
    public ImageDrawable(Resources res, BitmapReference bitmapReference, int width, int height) {
        state = new ImageDrawableState(bitmapReference, width, height);
        if (res != null)
            targetDensity = res.getDisplayMetrics().densityDpi;
        updateBitmap(bitmapReference);
    }

    /**
     * Used by newDrawable: it takes a copy of the given state, so the new drawable gets its own
     * Paint, and it falls back to the state's density when no Resources are passed.
     */
    private ImageDrawable(ImageDrawableState ids, Resources res) {
        state = new ImageDrawableState(ids);
        if (res != null)
            targetDensity = res.getDisplayMetrics().densityDpi;
        else if (ids != null) {
            targetDensity = state.density;
        }
        updateBitmap(ids != null ? ids.bitmapReference : null);
    }

    /**
     * Recomputes the intrinsic size only when a dimension actually changes; it does not call
     * invalidateSelf.
     */
    public void setTargetSize(int width, int height) {
        if (state.targetWidth != width || state.targetHeight != height) {
            state.targetWidth = width;
            state.targetHeight = height;
            updateSize();
        }
    }

    /**
     * Prefers a positive override, otherwise returns the computed intrinsic width, which is -1
     * when no bitmap is available.
     */
    public int getWidth() {
        if (overrideWidth > 0) {
            return overrideWidth;
        } else {
            return getIntrinsicWidth();
        }
    }

    public void setOverrideWidth(int width) {
        overrideWidth = width;
    }

    public int getHeight() {
        if (overrideHeight > 0) {
            return overrideHeight;
        } else {
            return getIntrinsicHeight();
        }
    }

    public void setOverrideHeight(int height) {
        overrideHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is fetched from the reference on every draw, so a null reference or null
        // bitmap draws nothing. The null source rect scales the whole bitmap into the bounds.
        Bitmap mBitmap = bitmapReference != null ? bitmapReference.getBitmap() : null;
        if (mBitmap != null) {
            ImageDrawableState s = state;
            canvas.drawBitmap(mBitmap, null, getBounds(), s.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        // An unchanged alpha causes no invalidation.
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
        // Reports opaque only when there is a reference that says it has no alpha and the paint is
        // fully opaque; a null reference counts as translucent.
        return (bitmapReference != null && !bitmapReference.hasAlpha()
                && state.paint.getAlpha() >= 255) ?
                PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable mutate() {
        // Copies the state once, so later paint changes on this drawable leave any ConstantState
        // already returned by getConstantState untouched.
        if (!mutated && super.mutate() == this) {
            state = new ImageDrawableState(state);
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
        // Stores the combined configuration mask in the state before returning it, so drawables
        // built from it report the same mask.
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
            // A density of 0 is stored as 160. The size is recomputed only when a reference is
            // present, but the drawable is invalidated either way.
            targetDensity = (density == 0) ? DisplayMetrics.DENSITY_DEFAULT : density;
            if (bitmapReference != null) {
                updateSize();
            }
            invalidateSelf();
        }
    }

    public int getTargetWidth() {
        return state.targetWidth;
    }

    public int getTargetHeight() {
        return state.targetHeight;
    }

    public int getBitmapWidth() {
        // Returns -1 with no reference, otherwise whatever the reference reports.
        return bitmapReference == null ? -1 : bitmapReference.getWidth();
    }

    public int getBitmapHeight() {
        return bitmapReference == null ? -1 : bitmapReference.getHeight();
    }

    public void setBitmapReference(BitmapReference bitmapReference) {
        updateBitmap(bitmapReference);
    }

    public BitmapReference getBitmapReference() {
        return bitmapReference;
    }

    /**
     * The bitmap drawn, or null when there is none.
     */
    public Bitmap getBitmap() {
        return bitmapReference == null ? null : bitmapReference.getBitmap();
    }

    protected final void updateBitmap(BitmapReference Bitmap) {
        setBitmap(Bitmap, true);
    }

    protected final void setBitmap(BitmapReference bitmapReference, boolean invalidate) {
        // Compares by identity, so passing the current reference again does nothing. Both fields
        // are set so that newDrawable sees the new reference, and the size is recomputed before
        // invalidating so the redraw uses it.
        if (bitmapReference != this.bitmapReference) {
            this.bitmapReference = bitmapReference;
            state.bitmapReference = bitmapReference;
            updateSize();

            if (invalidate) {
                invalidateSelf();
            }
        }
    }

    private void updateSize() {
        // A reference whose bitmap is null yields the same -1 size as having no reference.
        Bitmap mBitmap = bitmapReference != null ? bitmapReference.getBitmap() : null;
        if (mBitmap == null) {
            intrinsicWidth = intrinsicHeight = -1;
        } else {
            final int density = targetDensity;
            // getScaledWidth converts from the bitmap's own density to the target density;
            // DENSITY_NONE (0) keeps the raw pixel size.
            int scaledWidth = density == Bitmap.DENSITY_NONE ? mBitmap.getWidth() : mBitmap.getScaledWidth(density);
            int scaledHeight = density == Bitmap.DENSITY_NONE ? mBitmap.getHeight() : mBitmap.getScaledHeight(density);

            long targetSize = computeTargetSize(scaledWidth, scaledHeight);
            intrinsicWidth = unpackWidth(targetSize);
            intrinsicHeight = unpackHeight(targetSize);
        }
    }

    protected final long computeTargetSize(int width, int height) {
        return computeScaledSize(width, height, state.targetWidth, state.targetHeight);
    }

    /**
     * Picks a single scale so the result covers the target box and never shrinks. For example,
     * 100x50 with target 300x100 gives 300*50=15000 > 100*100=10000, so the scale is 3 and the
     * result is 300x150. With target 40x40, 2000 is not above 4000, so the scale would be
     * 40/50=0.8; it is raised to 1 and the result stays 100x50.
     */
    protected static long computeScaledSize(int width, int height, int targetWidth, int targetHeight) {
        float scale = 1.0f;

        if (targetWidth > 0 || targetHeight > 0) {
            if (targetWidth * height > targetHeight * width) {
                scale = (float) targetWidth / (float) width;
            } else {
                scale = (float) targetHeight / (float) height;
            }
        }

        if (scale < 1.0f) scale = 1.0f;

        // The int cast drops fractional pixels.
        width = (int) (width * scale);
        height = (int) (height * scale);
        return packSize(width, height);
    }

    /**
     * Puts the width in the high 32 bits and the height in the low 32; for example, 300x150
     * unpacks back to 300 and 150.
     */
    protected static long packSize(int w, int h) {
        return ((long) w << 32) | h;
    }

    protected static int unpackWidth(long packeddSize) {
        return (int) (packeddSize >>> 32);
    }

    protected static int unpackHeight(long packeddSize) {
        return (int) (packeddSize & 0xFFFFFFFFL);
    }
}
