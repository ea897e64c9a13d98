package com.syteria.widget.util.crop;

import android.graphics.Matrix;

/**
 * How a transform image view first places its picture: the matrix that fits a drawable of the
 * given size into the content area, before any zoom or pan of the user.
 */
public interface InitialImageShowStrategy {

    void computeInitialMatrix(TransformImageView view, int drawableWidth, int drawableHeight,
                              int contentWidth, int contentHeight, Matrix matrix);
}
