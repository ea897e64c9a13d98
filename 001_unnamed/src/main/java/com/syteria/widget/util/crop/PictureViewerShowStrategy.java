package com.syteria.widget.util.crop;

import android.graphics.Matrix;

/**
 * The picture viewer's way to place a picture: the whole picture fits the view, centred; a long
 * picture (much taller than the view's shape) fills the width instead and starts at its top, so
 * it can be read by scrolling down. Small pictures are not blown up beyond twice their size.
 */
public class PictureViewerShowStrategy implements InitialImageShowStrategy {

    /** A picture this much taller (relative to the view's shape) counts as a long picture. */
    private static final float LONG_PICTURE_RATIO = 2.0F;
    private static final float MAX_UPSCALE = 2.0F;

    @Override
    public void computeInitialMatrix(TransformImageView view, int drawableWidth, int drawableHeight,
                                     int contentWidth, int contentHeight, Matrix matrix) {
        matrix.reset();
        if (drawableWidth <= 0 || drawableHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float widthScale = contentWidth / (float) drawableWidth;
        float heightScale = contentHeight / (float) drawableHeight;
        float pictureShape = drawableHeight / (float) drawableWidth;
        float viewShape = contentHeight / (float) contentWidth;
        if (pictureShape > viewShape * LONG_PICTURE_RATIO) {
            // long picture: fill the width, top aligned
            matrix.postScale(widthScale, widthScale);
            return;
        }
        float scale = Math.min(Math.min(widthScale, heightScale), MAX_UPSCALE);
        matrix.postScale(scale, scale);
        float dx = (contentWidth - drawableWidth * scale) / 2.0F;
        float dy = (contentHeight - drawableHeight * scale) / 2.0F;
        matrix.postTranslate(dx, dy);
    }
}
