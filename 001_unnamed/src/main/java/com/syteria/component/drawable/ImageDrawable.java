/*
 * A Drawable that paints one bitmap into its bounds, placed by a gravity, and keeps its paint,
 * gravity, bitmap and target box in a separate state object that it also hands out as its
 * ConstantState. Every bitmap change goes through updateBitmap, which derives the intrinsic size
 * from the density-scaled bitmap size, enlarged by fitWithin so it covers the target box, with
 * width and height packed into one long. Bounds, gravity and size changes set a dirty flag, and
 * draw recomputes the destination rect from it lazily. The state object is shared with drawables
 * built from the same constant state until mutate replaces it. Most methods first make a logging
 * call with a fixed tag.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.syteria.config.BaseConfig;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.ConstructorMarker;
import unnamed.ImageDrawableState;

public class ImageDrawable extends Drawable
{
    private static final int DEFAULT_SAMPLE_LIMIT = 6;

    /**
     * Holds paint, gravity, bitmap and target box; shared with other holders of the constant state
     * until mutate replaces it.
     */
    private ImageDrawableState state;

    /**
     * Destination rect from the last Gravity.apply, reused by draw until sizeDirty is set.
     */
    private final Rect cachedBounds = new Rect();

    /**
     * Kept in step with state.bitmap by updateBitmap.
     */
    private Bitmap bitmap;

    private boolean mutated;
    /**
     * -1 means no bitmap; otherwise the density-scaled size after fitWithin.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private int density;
    /**
     * Set by bounds, gravity and intrinsic-size changes; cleared only by draw once cachedBounds
     * has been recomputed.
     */
    private boolean sizeDirty;
    
    // Accessor overload; the marker argument is not used.
    public ImageDrawable(ImageDrawableState paramDrawableState, Resources paramResources, ConstructorMarker marker)
    {
        this(paramDrawableState, paramResources);
    }

    public ImageDrawable(Resources resources, Bitmap bitmap, int softLimit, int dimensionLimit)
    {
        this.state = new ImageDrawableState(bitmap, softLimit, dimensionLimit);
        this.density = BaseConfig.getDensityDpi();
        // Must come after state and density are set, because updateIntrinsicSize reads both.
        applyBitmap(bitmap);
    }
    
    private ImageDrawable(ImageDrawableState state, Resources resources)
    {
    	this.state = new ImageDrawableState(state);
    	// Density from resources wins over the state's targetDensity; with both null it stays 0,
    	// and updateIntrinsicSize then uses raw pixel sizes.
    	if (resources != null) {
            density = resources.getDisplayMetrics().densityDpi;
        } else if (state != null) {
        	density = state.targetDensity;
        }
        applyBitmap(state != null ? state.bitmap : null);
    }

    public ImageDrawable(Bitmap bitmap) {
        // Target -1 by -1 makes fitWithin keep a factor of 1, so the intrinsic size is just the
        // density-scaled bitmap size.
        this(null, bitmap, -1, -1);
    }

    public ImageDrawable(Resources resources, Bitmap bitmap) {
        this(null, bitmap, -1, -1);
    }

    public ImageDrawable(Bitmap bitmap, int width, int height) {
        this(null, bitmap, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2izyWwn4r8uOpCFlQNKEQvQ==", 0);
    	
        Bitmap localBitmap = this.bitmap;

        // A null or recycled bitmap draws nothing, and sizeDirty stays set until a bitmap is
        // drawn.
        if ((localBitmap != null) && (!localBitmap.isRecycled())) {
            ImageDrawableState localDrawState = this.state;
            // A null source rect draws the whole bitmap into the rect placed by the gravity.
            if (this.sizeDirty) {
                // Places an intrinsicWidth by intrinsicHeight rect inside the bounds as the
                // gravity asks, so the bitmap can end up larger than the bounds when fitWithin
                // enlarged it.
                Gravity.apply(localDrawState.gravity, this.intrinsicWidth, this.intrinsicHeight, getBounds(), this.cachedBounds);
                this.sizeDirty = false;
            }
            canvas.drawBitmap(localBitmap, null, this.cachedBounds, localDrawState.paint);
        }
    }

    @Override
    public int getIntrinsicWidth()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2zXbQNj/jcO4r5rfI+ZIPh0GYAHWCImCP", 0);
        return this.intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2zXbQNj/jcO7G7ClMFM9EJTFXpG+bl6qc", 0);
        return this.intrinsicHeight;
    }

    @Override
    public void setAlpha(int paramInt)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2a3q2P3qE+On92EFXe73F1A==", 0);
        // Skips invalidation when the alpha is unchanged.
        if (paramInt != this.state.paint.getAlpha())
        {
            this.state.paint.setAlpha(paramInt);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter paramColorFilter)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2J2/z27LYnPhq+pTbqo1yW0UDQrfXMjktmL2IVNp3o7U=", 0);
        this.state.paint.setColorFilter(paramColorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2DZ7ZQhwdb08MEsHyUSwLbA==", 0);
        int i = -3;
        // Reports -1 only when gravity is 119, the bitmap has no alpha channel and the paint alpha
        // is at least 255; any other case gives -3.
        if ((this.state.gravity == 119) && (this.bitmap != null) && (!this.bitmap.hasAlpha()) && (this.state.paint.getAlpha() >= 255))
            i = -1;
        return i;
    }

    @Override
    public Drawable mutate()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2jp7/LfNsc2SeK8D8/jFUvQ==", 0);
        // The mutated flag makes the state copy happen at most once; afterwards writes to state
        // fields on this drawable no longer reach other drawables that shared the old state.
        if (!this.mutated && super.mutate() == this)
        {
            this.state = new ImageDrawableState(this.state);
            this.mutated = true;
        }
        return this;
    }

    @Override
    public int getChangingConfigurations()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2FA6Uw0yj/n2ZRN3RL/nUQcDsle8+nL173K2yoVrX5FA=", 0);
        // Combines the configurations from the base class with those stored in the state.
        return super.getChangingConfigurations() | this.state.changingConfigurations;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2DxQYmKRh9L74NZPJ7ygjHtGvDqVj7Eef", 0);
        super.onBoundsChange(bounds);
        this.sizeDirty = true;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2Z5T812u370YguFCjystTcl9l91eJDbgjnivA/P4xVL0=", 0);
        this.state.paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw23xhm0SmwdLkOqzT/BvKs8Mh2ytg3B+M7", 0);
        this.state.paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public final ConstantState getConstantState()
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2lsFKy8SwtH5+w/ZREbJY7IsfEeObrNiT", 0);
        // Refreshes the stored configurations before the shared state is handed out.
        this.state.changingConfigurations = getChangingConfigurations();
        return this.state;
    }

    public final Paint getPaint()
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2y06Q3AWdRSIcLBv2FlddJA==", 0);
        return this.state.paint;
    }

    public void setAntiAlias(boolean alias)
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2fphvkjTa8DEDGN6elzak57gB8tysrFR2", 0);
        this.state.paint.setAntiAlias(alias);
        invalidateSelf();
    }

    public int getGravity()
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2uhzYJYQ45CIMEsHyUSwLbA==", 0);
        return this.state.gravity;
    }

    public void setGravity(int paramInt)
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2stXLI6q3//QoAemRylvUdy7CGq1gjpVH", 0);
        if (this.state.gravity != paramInt)
        {
            this.state.gravity = paramInt;
            // Gravity affects only placement, so sizeDirty makes the next draw rerun
            // Gravity.apply.
            this.sizeDirty = true;
            invalidateSelf();
        }
    }

    public void setDensityFromCanvas(Canvas canvas) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2SmzxQbAFWlK2DDw35AHBn0g0XO+mhmsznivA/P4xVL0=", 0);
        setDensity(canvas.getDensity());
    }

    public void setDensityFromMetrics(DisplayMetrics metrics) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2SmzxQbAFWlK2DDw35AHBn9G18iFg6Ydt/Z4V6L0W0yaeK8D8/jFUvQ==", 0);
        setDensity(metrics.densityDpi);
    }
    
    public void setDensity(int paramInt) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2SmzxQbAFWlK2DDw35AHBn2BdTpPIIFRP", 0);
        if (this.density != paramInt)
        {
            // Zero is stored as the platform default density, so after this call the field is
            // never zero; the check above compares the raw argument.
            this.density = paramInt == 0 ? DisplayMetrics.DENSITY_DEFAULT : paramInt;
            // Without a bitmap the intrinsic size stays -1 until a bitmap is applied, which then
            // uses this density.
            if (this.bitmap != null)
                updateIntrinsicSize();
            invalidateSelf();
        }
    }

    public int getTargetWidth()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2yqrmzTxJInJWaKIFiKyFlw==", 0);
        return this.state.width;
    }

    public int getTargetHeight()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2yqrmzTxJInI6dYtfqmscfi7CGq1gjpVH", 0);
        return this.state.height;
    }

    public int getBitmapWidth() {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2wcHfI63KS/stN7cLZUJNEZ4rwPz+MVS9", 0);
        // Raw pixel width, unlike getIntrinsicWidth, which is density-scaled and can be enlarged
        // by fitWithin.
        return this.bitmap == null ? -1 : this.bitmap.getWidth();
    }

    public int getBitmapHeight() {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2wcHfI63KS/vSEtstV/Abf8xRscquykUN", 0);
        return this.bitmap == null ? -1 : this.bitmap.getHeight();
    }

    public void setBitmap(Bitmap bitmap)
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2NVit9F5FBqevGf1E3tkOusko5Qyw2JRJ", 0);
        applyBitmap(bitmap);
    }

    public Bitmap getBitmap()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2wcHfI63KS/u2M41cNI3u5g==", 0);
        return this.bitmap;
    }

    protected final void applyBitmap(Bitmap bitmap)
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2NVit9F5FBqctXFW4X14gaQ8zm66XKpIwySjlDLDYlEk=", 0);
        updateBitmap(bitmap, true);
    }

    protected final void updateBitmap(Bitmap bitmap, boolean notify)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2NVit9F5FBqctXFW4X14gaQ8zm66XKpIw3CATU9thJYeAQZRRTibFkA==", 0);
        // Passing the current instance again does nothing, even if its pixels changed.
        if (bitmap != this.bitmap)
        {
            this.bitmap = bitmap;
            // Keeps the shared state in step so drawables created from getConstantState get the
            // same bitmap.
            this.state.bitmap = bitmap;
            if (bitmap != null)
            {
                updateIntrinsicSize();
            }
            else
            {
                this.intrinsicHeight = -1;
                this.intrinsicWidth = -1;
            }
            // With notify false the caller swaps the bitmap without triggering a redraw.
            if (notify)
                invalidateSelf();
        }
    }

    private void updateIntrinsicSize() {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2UUOvCgO1JBIX8/ga8oUdaiEQXBj3hcFK", 0);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
        	int density = this.density;
            // Example: a 200x100 bitmap whose own density is 320, drawn at density 160, scales to
            // 100x50 before fitWithin is applied.
            long packedScaledSize = computeScaledSize(density == 0 ? bitmap.getWidth() : bitmap.getScaledWidth(density),
                    density == 0 ? bitmap.getHeight() : bitmap.getScaledHeight(density));
            intrinsicWidth = unpackWidth(packedScaledSize);
            intrinsicHeight = unpackHeight(packedScaledSize);
            // The intrinsic size may have changed, so placement must be recomputed.
            sizeDirty = true;
        }
    }

    protected final long computeScaledSize(int width, int height) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKanFyTuOHvAraOcTJ82yw2UUOvCgO1JBKrJMMxkyLlPnl7U3TRCeTSN6T0JQDZb0M=", 0);
        // The target box read from the state acts as a minimum size the result must cover.
        return fitWithin(width, height, state.width, state.height);
    }

    // Scales the size toward the target box; the factor never drops below 1.
    protected static long fitWithin(int w1, int h1, int w2, int h2) {
        float scaleFactor = 1;
        // With both target sides at or below zero the factor stays 1 and the size passes through
        // unchanged.
        if (w2 > 0 || h2 > 0) {
            // The cross-multiplied comparison picks the larger of w2/w1 and h2/h1 without
            // dividing. Example: 100x50 against a 300x300 target gives ratios 3 and 6; 15000 is
            // not greater than 30000, so the factor is 6 and the result is 600x300, which covers
            // the box.
            if (w2 * h1 > h2 * w1) {
                scaleFactor = (float) w2 / w1;
            } else {
                scaleFactor = (float) h2 / h1;
            }
        }
        
        // Example: 100x50 against a 50x50 target gives a factor of 1 and keeps 100x50, so a bitmap
        // is only enlarged, never shrunk.
        if (scaleFactor < 1) {
            scaleFactor = 1;
        }
        return packSize((int) (w1 * scaleFactor), (int) (scaleFactor * h1));
    }

    // Width goes in the high 32 bits, height in the low 32 bits.
    protected static long packSize(int w1, int w2) {
        int temp = w1;
        // Example: width 600 and height 300 give 600 shifted left 32 bits, combined by OR with
        // 300.
        return ((long) temp) << 32 | w2 & 0X00000000FFFFFFFF;
    }

    protected static int unpackWidth(long number) {
        // The unsigned shift brings the high 32 bits down, so the cast returns the width exactly.
        return (int) (number >>> 32);
    }

    protected static int unpackHeight(long number) {
        // Keeps the low 32 bits, which the cast returns as the height.
        return (int) (number & 0X00000000FFFFFFFF);
    }
}
