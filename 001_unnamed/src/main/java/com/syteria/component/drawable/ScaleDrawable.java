/*
 * Wraps one drawable in a ScaleContainerState and draws it through a Matrix that scales and shifts
 * it into a target area, in one of the int modes named by ScaleType. onBoundsChange lays the
 * wrapped drawable out at its intrinsic size, and updateMatrix rebuilds the matrix whenever the
 * mode, focus point or bounds change. The target is the explicit target size when both parts are
 * non-zero, else the bounds. Mode -1, which a null ScaleType also maps to, leaves no transform.
 * Some modes record a crop axis and pivot offsets for callers, and the static computeMatrix
 * applies the ScaleType rules to given sizes without a drawable.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.image.SliceBitmapDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.component.media.image.drawable.DrawableContainer;

import unnamed.ScaleDrawableArgs;
import unnamed.ScaleContainerState;

public class ScaleDrawable extends DrawableContainer
{
    private static final float ZERO_FLOAT = 0.0F;
    /**
     * 1 when the last run of mode 1, 4 or 10 took its scale from the height ratio, 2 when it took
     * it from the width ratio; 0 until one of those modes runs.
     */
    private int cropAxis = 0;
    private float focusX = 0.0F;
    private float focusY = 0.0F;
    /**
     * Reused by onBoundsChange so that no Rect is allocated on each bounds change.
     */
    private Rect intrinsicBounds = new Rect();
    /**
     * Null until the first update with a mode other than -1; draw skips the transform while it is
     * null.
     */
    private Matrix matrix;
    /**
     * offsetX and offsetY are the positive shifts in pixels applied by mode 10, read back through
     * getOffsetX and getOffsetY.
     */
    private float offsetX;
    private float offsetY;
    private ScaleContainerState state;
    /**
     * Explicit target size; zero in either one makes updateMatrix use the bounds instead. The
     * setters store it without recomputing the matrix.
     */
    private int targetHeight;
    private int targetWidth;

    /** The scale modes by name; value is the int mode of setScaleType. */
    public enum ScaleType
    {
        /** Cover the target, centred. */
        CROP_CENTER(0),
        /** Cover the target, aligned to the start. */
        CROP_START(1),
        /** Cover the target, aligned to the end. */
        CROP_END(2),
        /** Fit inside the target, centred. */
        FIT_CENTER(3),
        /**
         * Fit inside the target, aligned to the start; FIT_END aligns to the end.
         */
        FIT_START(4),
        FIT_END(5),
        /** Scale to the target width, top, bottom or centre aligned. */
        MATCH_WIDTH_TOP(6),
        MATCH_WIDTH_BOTTOM(7),
        MATCH_WIDTH_CENTER(8),
        /** No scaling, centred. */
        CENTER(9),
        /** Cover the target with the focus point as near the centre as possible. */
        CROP_BY_PIVOT(10);

        /**
         * Must match the case numbers in updateMatrix's switch, which works on these ints.
         */
        public final int value;

        ScaleType(int value)
        {
            this.value = value;
        }
    }

    public ScaleDrawable(Drawable paramDrawable, ScaleType scaleType)
    {
        // A null type maps to -1, the no-transform mode.
        this(paramDrawable, scaleType == null ? -1 : scaleType.value);
    }

    public ScaleDrawable(Drawable paramDrawable, ScaleType scaleType, float focusX, float focusY)
    {
        this(paramDrawable, scaleType == null ? -1 : scaleType.value, focusX, focusY);
    }

    public void setScaleType(ScaleType scaleType)
    {
        setScaleType(scaleType == null ? -1 : scaleType.value);
    }

    /**
     * The matrix that draws a source of srcWidth x srcHeight into a target of targetWidth x
     * targetHeight in the given mode (as the drawable does); focusX and focusY are fractions of the
     * scaled size, used by CROP_BY_PIVOT.
     */
    public static void computeMatrix(Matrix matrix, ScaleType scaleType, int srcWidth, int srcHeight,
            int targetWidth, int targetHeight, float focusX, float focusY)
    {
        // The matrix is reset first, so a null type or an empty source leaves it as identity.
        matrix.reset();
        if (scaleType == null || srcWidth <= 0 || srcHeight <= 0)
            return;
        int i = srcWidth, j = srcHeight, m = targetWidth, n = targetHeight;
        // Compares aspect ratios by cross-multiplying in long, with no division and no int
        // overflow: true when the source is relatively wider than the target.
        boolean wider = (long) i * n > (long) m * j;
        // cover fills the whole target and crops the overflowing axis; fit keeps the whole source
        // inside. E.g. source 200x100 into 100x100: wider is true (20000 > 10000), cover = 100 /
        // 100 = 1.0 and fit = 100 / 200 = 0.5.
        float cover = wider ? (float) n / j : (float) m / i;
        float fit = wider ? (float) m / i : (float) n / j;
        float s;
        float dx = 0.0F;
        float dy = 0.0F;
        switch (scaleType)
        {
            // With those sizes CROP_CENTER gives dx = (100 - 200) * 0.5 = -50 and dy = 0, centring
            // the 200-wide image; FIT_CENTER gives s = 0.5, dx = 0 and dy = (100 - 50) * 0.5 = 25.
            case CROP_CENTER:
                s = cover;
                dx = (m - i * s) * 0.5F;
                dy = (n - j * s) * 0.5F;
                break;
            // Start modes keep dx = dy = 0, pinning the top-left corner; end modes push all
            // overflow or slack to the left and top.
            case CROP_START:
                s = cover;
                break;
            case CROP_END:
                s = cover;
                dx = m - i * s;
                dy = n - j * s;
                break;
            case FIT_CENTER:
                s = fit;
                dx = (m - i * s) * 0.5F;
                dy = (n - j * s) * 0.5F;
                break;
            case FIT_START:
                s = fit;
                break;
            case FIT_END:
                s = fit;
                dx = m - i * s;
                dy = n - j * s;
                break;
            case MATCH_WIDTH_TOP:
                s = (float) m / i;
                break;
            case MATCH_WIDTH_BOTTOM:
                s = (float) m / i;
                dy = n - j * s;
                break;
            case MATCH_WIDTH_CENTER:
                s = (float) m / i;
                dy = (n - j * s) * 0.5F;
                break;
            // No scaling: the source is centred, so a source larger than the target gets negative
            // offsets and is cropped evenly on both sides.
            case CENTER:
                s = 1.0F;
                dx = (m - i) * 0.5F;
                dy = (n - j) * 0.5F;
                break;
            case CROP_BY_PIVOT:
            default:
            {
                s = cover;
                // Scaled size is truncated to whole pixels, and the focus fractions are measured
                // against it.
                int sw = (int) (i * s);
                int sh = (int) (j * s);
                float fx = focusX * sw;
                float fy = focusY * sh;
                // Shift only when the scaled side overflows the target and the focus lies past the
                // target's midpoint, capped at the overflow so no empty edge shows. E.g. 100x200
                // into 100x100 with focusY 0.75: cover = 1, sh = 200, fy = 150, shiftY = min(100,
                // 100) = 100, so the focus lands at y = 50, the centre.
                float shiftX = (sw > m && fx > m * 0.5F) ? Math.min(sw - m, fx - m * 0.5F) : 0.0F;
                float shiftY = (sh > n && fy > n * 0.5F) ? Math.min(sh - n, fy - n * 0.5F) : 0.0F;
                // Negated because moving the image up or left brings the focus toward the centre.
                dx = -shiftX;
                dy = -shiftY;
                break;
            }
        }
        // CENTER skips setScale, keeping the identity scale left by reset.
        if (scaleType != ScaleType.CENTER)
            matrix.setScale(s, s);
        // Offsets are rounded to whole pixels by adding 0.5 and casting, e.g. 24.6 becomes 25.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
    }

    /**
     * Alias of computeMatrix with the same arguments.
     */
    public static void setupMatrix(Matrix matrix, ScaleType scaleType, int srcWidth, int srcHeight,
            int targetWidth, int targetHeight, float focusX, float focusY)
    {
        computeMatrix(matrix, scaleType, srcWidth, srcHeight, targetWidth, targetHeight, focusX, focusY);
    }

    public ScaleDrawable(Drawable paramDrawable)
    {
        this(paramDrawable, -1);
    }

    /**
     * The state must be created and installed before setScaleType, which reads state.scaleMode and
     * may call updateMatrix.
     */
    public ScaleDrawable(Drawable paramDrawable, int paramInt)
    {
        this.state = new ScaleContainerState(paramDrawable, this);
        setContainerState(this.state);
        setScaleType(paramInt);
    }

    public ScaleDrawable(Drawable paramDrawable, int paramInt, float paramFloat1, float paramFloat2)
    {
        this.state = new ScaleContainerState(paramDrawable, this);
        setContainerState(this.state);
        // Focus is set before the mode so that the matrix built for the mode already uses it.
        setFocus(paramFloat1, paramFloat2);
        setScaleType(paramInt);
    }

    public ScaleDrawable(Drawable paramDrawable, int paramInt1, int targetWidth, int targetHeight, float paramFloat1, float paramFloat2)
    {
        this.state = new ScaleContainerState(paramDrawable, this);
        // Target size is stored before setScaleType so that the first matrix uses it rather than
        // the bounds.
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        setContainerState(this.state);
        setFocus(paramFloat1, paramFloat2);
        setScaleType(paramInt1);
    }

    public ScaleDrawable(ScaleContainerState paramScaleContainerState, Resources paramResources, ScaleDrawableArgs paramArgs)
    {
        this(paramScaleContainerState, paramResources);
    }

    private ScaleDrawable(ScaleContainerState paramScaleContainerState, Resources paramResources)
    {
        // Builds a state of its own from the given one; no matrix is computed here, so it is first
        // built on a later mode, focus or bounds change.
        this.state = new ScaleContainerState(paramScaleContainerState, this, paramResources);
        setContainerState(this.state);
    }

    public void setScaleType(int paramInt)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw25HPN9dfs9fyuiXlUlgRx93oaA12gNtfe", 0);
        // Setting the same mode again does nothing, so re-setting it after setTargetWidth or
        // setTargetHeight won't refresh the matrix.
        if (this.state.scaleMode != paramInt)
        {
            this.state.scaleMode = paramInt;
            updateMatrix();
        }
    }

    @Override
    protected void onBoundsChange(Rect paramRect)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2DxQYmKRh9L74NZPJ7ygjHtGvDqVj7Eef", 0);
        int i = getIntrinsicWidth();
        int j = getIntrinsicHeight();
        if ((i > 0) && (j > 0))
        {
            // The wrapped drawable is laid out at its intrinsic size; the matrix does the scaling
            paramRect = this.intrinsicBounds;
            paramRect.set(0, 0, i, j);
        }
        // When the intrinsic size is unknown, the real bounds pass to the container unchanged.
        // getBounds() still returns the outer bounds, which updateMatrix uses as the target when
        // no explicit size is set.
        super.onBoundsChange(paramRect);
        updateMatrix();
    }

    public void setFocus(float focusX, float focusY)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2s55cfG60AMkh6XOANAJ8Pq+LAGbb5Bmy", 0);
        // Recomputes only when a coordinate changes; only mode 10 reads the focus.
        if ((this.focusX != focusX) || (this.focusY != focusY))
        {
            this.focusX = focusX;
            this.focusY = focusY;
            updateMatrix();
        }
    }

    public void setTargetHeight(int targetHeight)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2jRLM7YpV0YhOomTL3kSLUDek9CUA2W9D", 0);
        // Stored only; the new size takes effect at the next mode, focus or bounds change.
        this.targetHeight = targetHeight;
    }

    public void setTargetWidth(int targetWidth)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2jRLM7YpV0YjP81IE38vVNHoaA12gNtfe", 0);
        // Like setTargetHeight, the value is stored and used only at the next recompute.
        this.targetWidth = targetWidth;
    }

    @Override
    public void draw(Canvas canvas)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2izyWwn4r8uOpCFlQNKEQvQ==", 0);
        Drawable localDrawable = this.state.drawable;
        Matrix localMatrix = this.matrix;
        Rect localRect = getBounds();
        // A null matrix, or an identity one with the drawable already on the bounds, skips the
        // save, concat and restore. Restoring to the saved count also undoes any extra saves made by
        // the inner draw.
        if ((localMatrix != null) && (!localMatrix.isIdentity() || !localDrawable.getBounds().equals(localRect)))
        {
            int i = canvas.getSaveCount();
            canvas.save();
            // Translating to the bounds' corner first lets the matrix work in coordinates relative
            // to the bounds, as updateMatrix computed it.
            canvas.translate(localRect.left, localRect.top);
            canvas.concat(localMatrix);
            localDrawable.draw(canvas);
            canvas.restoreToCount(i);
        }
        else
        {
            // No transform is applied: the wrapped drawable draws at its own bounds.
            localDrawable.draw(canvas);
        }
    }

    @Override
    public int getMinimumWidth()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2g1TsoPlVclK8QB5XWhmso8xRscquykUN", 0);
        // Returns 0 whatever the wrapped drawable is, so this drawable places no minimum size on a
        // view.
        return 0;
    }

    @Override
    public int getMinimumHeight()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2g1TsoPlVclL9mPKpe0x7KRwsG/YWV10k", 0);
        return 0;
    }

    @Override
    public Drawable.ConstantState getConstantState()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2lsFKy8SwtH5+w/ZREbJY7IsfEeObrNiT", 0);
        ScaleContainerState localScaleContainerState;
        // Shares the state only when the state can provide constant state, copying the changing
        // configurations into it first so that drawables made from it carry them; otherwise
        // returns null.
        if (this.state.hasConstantState())
        {
            this.state.changingConfigurations = getChangingConfigurations();
            localScaleContainerState = this.state;
        }
        else
        {
            localScaleContainerState = null;
        }
        return localScaleContainerState;
    }

    private void updateMatrix()
    {
        float f2 = 0.0F;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2IxgbcOm1/3aXKOvwzils8LPG7MDpY+9k", 0);
        // Mode -1 clears an existing matrix to identity but keeps the object; no new matrix is
        // created.
        int k = this.state.scaleMode;
        if (k == -1)
        {
            if (this.matrix != null)
                this.matrix.reset();
        }
        else
        {
            if (this.matrix == null)
                this.matrix = new Matrix();
            int i = getIntrinsicWidth();
            int j = getIntrinsicHeight();
            // Without an intrinsic size no scale can be computed, so the matrix falls back to
            // identity.
            if ((i <= 0) || (j <= 0))
            {
                this.matrix.reset();
                return;
            }
            // Explicit target size wins; otherwise the current bounds are used
            int m = this.targetWidth;
            int n = this.targetHeight;
            // Both explicit sizes are needed; if either is zero, both come from the bounds.
            if ((m == 0) || (n == 0))
            {
                m = getBounds().width();
                n = getBounds().height();
            }
            switch (k)
            {
            // Unknown modes leave the matrix as it was.
            default:
                break;
            case 2:
            {
                // Cover the target, aligned to the end
                float f1;
                float f10;
                // Same aspect test as computeMatrix: source 200x100 into 100x100 gives 20000 >
                // 10000, so the scale comes from the height.
                if (i * n > m * j)
                {
                    f1 = (float) n / j;
                    // End alignment puts the whole overflow on the left, e.g. 100 - 200 * 1.0 =
                    // -100.
                    f10 = (m - i * f1) * 1.0F;
                }
                else
                {
                    f1 = (float) m / i;
                    f10 = 0.0F;
                    f2 = (n - j * f1) * 1.0F;
                }
                this.matrix.setScale(f1, f1);
                this.matrix.postTranslate((int) (f10 + 0.5F), (int) (f2 + 0.5F));
                break;
            }
            case 3:
            {
                // Fit inside the target, centred
                float f1;
                float f8;
                if (i * n > m * j)
                {
                    f1 = (float) m / i;
                    f8 = 0.0F;
                    f2 = (n - j * f1) * 0.5F;
                }
                else
                {
                    f1 = (float) n / j;
                    // The slack along one axis is split evenly, and the other offset stays 0.
                    f8 = (m - i * f1) * 0.5F;
                }
                this.matrix.setScale(f1, f1);
                this.matrix.postTranslate((int) (f8 + 0.5F), (int) (f2 + 0.5F));
                break;
            }
            case 1:
            {
                // Cover the target, aligned to the start
                float f1;
                if (i * n > m * j)
                {
                    f1 = (float) n / j;
                    // cropAxis 1 marks a scale taken from the height ratio and 2 one taken from
                    // the width ratio; a zero scale leaves the old value.
                    if (f1 != 0.0F)
                        this.cropAxis = 1;
                }
                else
                {
                    f1 = (float) m / i;
                    if (f1 != 0.0F)
                        this.cropAxis = 2;
                }
                this.matrix.setScale(f1, f1);
                // Start alignment applies no translation, so the top-left corner stays fixed.
                this.matrix.postTranslate((int) (0.0F + 0.5F), (int) (0.0F + 0.5F));
                break;
            }
            case 0:
            {
                // Cover the target, centred
                float f1;
                float f7;
                if (i * n > m * j)
                {
                    f1 = (float) n / j;
                    f7 = (m - i * f1) * 0.5F;
                }
                else
                {
                    f1 = (float) m / i;
                    f2 = (n - j * f1) * 0.5F;
                    f7 = 0.0F;
                }
                this.matrix.setScale(f1, f1);
                this.matrix.postTranslate((int) (f7 + 0.5F), (int) (f2 + 0.5F));
                break;
            }
            case 5:
            {
                // Fit inside the target, aligned to the end
                float f1;
                float f5;
                if (i * n > m * j)
                {
                    f1 = (float) m / i;
                    f5 = 0.0F;
                    f2 = (n - j * f1) * 1.0F;
                }
                else
                {
                    f1 = (float) n / j;
                    f5 = (m - i * f1) * 1.0F;
                }
                this.matrix.setScale(f1, f1);
                this.matrix.postTranslate((int) (f5 + 0.5F), (int) (f2 + 0.5F));
                break;
            }
            case 4:
            {
                // Fit inside the target, aligned to the start
                float f1;
                if (i * n > m * j)
                {
                    f1 = (float) m / i;
                    // Same coding as mode 1: a width-derived scale gives 2, a height-derived one
                    // gives 1.
                    this.cropAxis = 2;
                }
                else
                {
                    f1 = (float) n / j;
                    this.cropAxis = 1;
                }
                this.matrix.setScale(f1, f1);
                this.matrix.postTranslate((int) (0.0F + 0.5F), (int) (0.0F + 0.5F));
                break;
            }
            case 6:
            {
                // Modes 6 to 8 always scale by the width ratio, so the height may overflow or
                // leave slack: 6 aligns the top edges, 7 the bottom edges, and 8 centres
                // vertically.
                float f6 = (float) m / i;
                this.matrix.setScale(f6, f6);
                this.matrix.postTranslate((int) (0.0F + 0.5F), (int) (0.0F + 0.5F));
                break;
            }
            case 7:
            {
                float f9 = (float) m / i;
                this.matrix.setScale(f9, f9);
                this.matrix.postTranslate((int) (0.0F + 0.5F), (int) ((n - j * f9) * 1.0F + 0.5F));
                break;
            }
            case 8:
            {
                float f12 = (float) m / i;
                this.matrix.setScale(f12, f12);
                this.matrix.postTranslate((int) (0.0F + 0.5F), (int) ((n - j * f12) * 0.5F + 0.5F));
                break;
            }
            case 9:
                // setTranslate replaces the whole matrix, so no scale remains from an earlier
                // mode.
                this.matrix.setTranslate((int) ((m - i) * 0.5F + 0.5F), (int) ((n - j) * 0.5F + 0.5F));
                break;
            case 10:
            {
                // Cover the target and shift so the focus point is centred as far as possible
                float f1;
                if (i * n > m * j)
                {
                    f1 = (float) n / j;
                    this.cropAxis = 1;
                }
                else
                {
                    f1 = (float) m / i;
                    this.cropAxis = 2;
                }
                float f11 = m * 0.5F;
                float f13 = n * 0.5F;
                int i2 = (int)(i * f1);
                int i3 = (int)(j * f1);
                // Focus position in scaled pixels, e.g. focusX 0.5 of a 300-wide scaled image is
                // 150.
                float f14 = this.focusX * i2;
                float f15 = this.focusY * i3;
                float f4;
                if ((i2 > m) && (f14 > f11))
                {
                    f4 = Math.min(i2 - m, f14 - f11);
                    // Offsets are updated only when a shift happens; otherwise they keep their
                    // previous value.
                    if (f4 != 0.0F)
                        this.offsetX = f4;
                }
                else
                {
                    f4 = 0.0F;
                }
                if ((i3 > n) && (f15 > f13))
                {
                    f2 = Math.min(i3 - n, f15 - f13);
                    if (f2 != 0.0F)
                        this.offsetY = f2;
                }
                this.matrix.setScale(f1, f1);
                // Shifts are rounded first and then negated, moving the image up and left.
                this.matrix.postTranslate((int) (f4 + 0.5F) * -1, (int) (f2 + 0.5F) * -1);
                break;
            }
            }
        }
    }

    /**
     * Reflects only the last run of mode 1, 4 or 10; other modes leave it unchanged.
     */
    public int getCropAxis()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2uAvBgy2bw1VT2YEXenL/jw==", 0);
        return this.cropAxis;
    }

    /**
     * The value comes from mode 10 and stays 0 until that mode applies a horizontal shift.
     */
    public float getOffsetX()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2e+iGMEQpdZxU9U+Mepg9rA==", 0);
        return this.offsetX;
    }

    public float getOffsetY()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2e+iGMEQpdZxdrOrOSwyRzQ==", 0);
        return this.offsetY;
    }

    /**
     * Returns the live matrix, not a copy; it is null before any update with a mode other than -1.
     */
    public Matrix getMatrix()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2CQlpG76Bn5dKmMpUx1NI9i7CGq1gjpVH", 0);
        return this.matrix;
    }

    /**
     * -1 when the wrapped drawable is not an ImageDrawable.
     */
    public int getImageWidth()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2wcHfI63KS/stN7cLZUJNEZ4rwPz+MVS9", 0);
        int i;
        if ((this.state.drawable instanceof ImageDrawable))
            i = ((ImageDrawable)this.state.drawable).getBitmapWidth();
        else
            i = -1;
        return i;
    }

    /**
     * The bitmap of an ImageDrawable, the bitmap at index 0 of a SliceBitmapDrawable, or null for
     * any other drawable.
     */
    public Bitmap getBitmap2()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2wcHfI63KS/u2M41cNI3u5g==", 0);
        Bitmap localBitmap;
        if ((this.state.drawable instanceof ImageDrawable))
            localBitmap = ((ImageDrawable)this.state.drawable).getBitmap();
        else if ((this.state.drawable instanceof SliceBitmapDrawable))
            localBitmap = ((SliceBitmapDrawable)this.state.drawable).getBitmap(0);
        else
            localBitmap = null;
        return localBitmap;
    }

    /**
     * Height counterpart of getImageWidth, also -1 for any other drawable.
     */
    public int getImageHeight()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2wcHfI63KS/vSEtstV/Abf8xRscquykUN", 0);
        int i;
        if ((this.state.drawable instanceof ImageDrawable))
            i = ((ImageDrawable)this.state.drawable).getBitmapHeight();
        else
            i = -1;
        return i;
    }
}
