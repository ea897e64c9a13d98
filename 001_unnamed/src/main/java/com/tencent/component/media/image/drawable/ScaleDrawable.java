package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.common.annotation.Public;

import unnamed.ScaleDrawableState;

/**
 * Lays the wrapped drawable out at its intrinsic size and draws it into the bounds (or a set
 * target size) through a matrix chosen by the scale type.
 */
@Public
public class ScaleDrawable extends DrawableContainer {
    private final ScaleDrawableState state;
    private final Rect intrinsicBounds = new Rect();
    private Matrix matrix;
    private ScaleType scaleType;
    private float pivotX;
    private float pivotY;
    private int targetWidth;
    private int targetHeight;

    /**
     * How the drawable is fitted into the target.
     */
    public enum ScaleType {
        /** Cover the target, centred. */
        CROP_CENTER,
        /** Cover the target, aligned to the top left. */
        CROP_START,
        /** Cover the target, aligned to the bottom right. */
        CROP_END,
        /** Fit inside the target, centred. */
        FIT_CENTER,
        FIT_START,
        FIT_END,
        /** Scale to the target width, aligned to the top, the bottom or the centre. */
        MATCH_WIDTH_TOP,
        MATCH_WIDTH_BOTTOM,
        MATCH_WIDTH_CENTER,
        /** No scaling, centred. */
        CENTER,
        /** Cover the target with the pivot point as near the centre as possible. */
        CROP_BY_PIVOT
    }

    @Public
    public ScaleDrawable(Drawable drawable) {
        this(drawable, null);
    }

    @Public
    public ScaleDrawable(Drawable drawable, ScaleType scaleType) {
        this.state = new ScaleDrawableState(drawable, this);
        setState(this.state);
        this.scaleType = scaleType;
        updateMatrix();
    }

    public ScaleDrawable(Drawable drawable, ScaleType scaleType, float pivotX, float pivotY) {
        this(drawable, scaleType);
        setPivot(pivotX, pivotY);
    }

    /**
     * A copy made from shared state (without scale type until copyScaling sets it); the theme,
     * when given, is applied to the copied drawable.
     */
    public ScaleDrawable(ScaleDrawableState orig, Resources res, Resources.Theme theme) {
        this.state = new ScaleDrawableState(orig, this, res);
        setState(this.state);
        if (theme != null && this.state.drawable != null && this.state.drawable.canApplyTheme()) {
            this.state.drawable.applyTheme(theme);
        }
    }

    /**
     * The matrix that draws a srcWidth x srcHeight source into a dstWidth x dstHeight target as
     * the scale type says; pivotX and pivotY are fractions of the scaled size (CROP_BY_PIVOT).
     * A null type or an empty source gives the identity.
     */
    public static void setupMatrix(Matrix matrix, ScaleType scaleType, int srcWidth, int srcHeight, int dstWidth,
            int dstHeight, float pivotX, float pivotY) {
        matrix.reset();
        if (scaleType == null || srcWidth <= 0 || srcHeight <= 0) {
            return;
        }
        boolean wider = (long) srcWidth * dstHeight > (long) dstWidth * srcHeight;
        float cover = wider ? (float) dstHeight / srcHeight : (float) dstWidth / srcWidth;
        float fit = wider ? (float) dstWidth / srcWidth : (float) dstHeight / srcHeight;
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;
        switch (scaleType) {
            case CROP_CENTER:
                scale = cover;
                dx = (dstWidth - srcWidth * scale) * 0.5F;
                dy = (dstHeight - srcHeight * scale) * 0.5F;
                break;
            case CROP_START:
                scale = cover;
                break;
            case CROP_END:
                scale = cover;
                dx = dstWidth - srcWidth * scale;
                dy = dstHeight - srcHeight * scale;
                break;
            case FIT_CENTER:
                scale = fit;
                dx = (dstWidth - srcWidth * scale) * 0.5F;
                dy = (dstHeight - srcHeight * scale) * 0.5F;
                break;
            case FIT_START:
                scale = fit;
                break;
            case FIT_END:
                scale = fit;
                dx = dstWidth - srcWidth * scale;
                dy = dstHeight - srcHeight * scale;
                break;
            case MATCH_WIDTH_TOP:
                scale = (float) dstWidth / srcWidth;
                break;
            case MATCH_WIDTH_BOTTOM:
                scale = (float) dstWidth / srcWidth;
                dy = dstHeight - srcHeight * scale;
                break;
            case MATCH_WIDTH_CENTER:
                scale = (float) dstWidth / srcWidth;
                dy = (dstHeight - srcHeight * scale) * 0.5F;
                break;
            case CENTER:
                scale = 1.0F;
                dx = (dstWidth - srcWidth) * 0.5F;
                dy = (dstHeight - srcHeight) * 0.5F;
                break;
            case CROP_BY_PIVOT:
            default: {
                scale = cover;
                float scaledWidth = srcWidth * scale;
                float scaledHeight = srcHeight * scale;
                // shift so the pivot comes to the centre, without showing past the edges
                float focusX = pivotX * scaledWidth;
                float focusY = pivotY * scaledHeight;
                float shiftX = (scaledWidth > dstWidth && focusX > dstWidth * 0.5F) ? Math.min(scaledWidth - dstWidth, focusX - dstWidth * 0.5F) : 0.0F;
                float shiftY = (scaledHeight > dstHeight && focusY > dstHeight * 0.5F) ? Math.min(scaledHeight - dstHeight, focusY - dstHeight * 0.5F) : 0.0F;
                dx = -shiftX;
                dy = -shiftY;
                break;
            }
        }
        if (scaleType != ScaleType.CENTER) {
            matrix.setScale(scale, scale);
        }
        matrix.postTranslate(Math.round(dx), Math.round(dy));
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            onBoundsChange(getBounds());
        }
    }

    /**
     * The point (fractions of the scaled width and height) CROP_BY_PIVOT keeps in view.
     */
    public void setPivot(float pivotX, float pivotY) {
        if (this.pivotX != pivotX || this.pivotY != pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            updateMatrix();
        }
    }

    /**
     * A fixed target size instead of the bounds; 0 in either dimension uses the bounds again.
     */
    public void setTargetSize(int width, int height) {
        if (this.targetWidth != width || this.targetHeight != height) {
            this.targetWidth = width;
            this.targetHeight = height;
            updateMatrix();
        }
    }

    private void copyScaling(ScaleType scaleType, float pivotX, float pivotY, int targetWidth, int targetHeight) {
        this.scaleType = scaleType;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        updateMatrix();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int width = getIntrinsicWidth();
        int height = getIntrinsicHeight();
        Rect childBounds = bounds;
        if (width > 0 && height > 0 && scaleType != null) {
            intrinsicBounds.set(0, 0, width, height);
            childBounds = intrinsicBounds;
        }
        super.onBoundsChange(childBounds);
        updateMatrix();
    }

    private void updateMatrix() {
        if (scaleType == null) {
            matrix = null;
            return;
        }
        int dstWidth = targetWidth;
        int dstHeight = targetHeight;
        if (dstWidth <= 0 || dstHeight <= 0) {
            dstWidth = getBounds().width();
            dstHeight = getBounds().height();
        }
        if (matrix == null) {
            matrix = new Matrix();
        }
        setupMatrix(matrix, scaleType, getIntrinsicWidth(), getIntrinsicHeight(), dstWidth, dstHeight, pivotX, pivotY);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = state.drawable;
        Matrix current = matrix;
        Rect bounds = getBounds();
        if (current == null || (current.isIdentity() && drawable.getBounds().equals(bounds))) {
            drawable.draw(canvas);
            return;
        }
        int saveCount = canvas.save();
        canvas.clipRect(bounds);
        canvas.translate(bounds.left, bounds.top);
        canvas.concat(current);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getMinimumWidth() {
        return 0;
    }

    @Override
    public int getMinimumHeight() {
        return 0;
    }

    /**
     * Copies made from this state keep the scale type, pivot and target size.
     */
    @Override
    public Drawable.ConstantState getConstantState() {
        final Drawable.ConstantState inner = super.getConstantState();
        if (inner == null) {
            return null;
        }
        final ScaleType type = scaleType;
        final float px = pivotX;
        final float py = pivotY;
        final int tw = targetWidth;
        final int th = targetHeight;
        return new Drawable.ConstantState() {
            @Override
            public Drawable newDrawable() {
                ScaleDrawable copy = (ScaleDrawable) inner.newDrawable();
                copy.copyScaling(type, px, py, tw, th);
                return copy;
            }

            @Override
            public Drawable newDrawable(Resources res) {
                ScaleDrawable copy = (ScaleDrawable) inner.newDrawable(res);
                copy.copyScaling(type, px, py, tw, th);
                return copy;
            }

            @Override
            public int getChangingConfigurations() {
                return inner.getChangingConfigurations();
            }
        };
    }
}
