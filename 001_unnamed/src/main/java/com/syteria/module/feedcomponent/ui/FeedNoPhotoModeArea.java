/*
 * Draws one fixed drawable at its intrinsic size as a banner area, with no touch handling. Its
 * size comes from the drawable given to the constructor, and getWidth and getHeight report that
 * size directly because measure does nothing.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * “无图模式”显示的横幅版块
 */
public class FeedNoPhotoModeArea extends SubArea {
    private Drawable drawable;
    /**
     * 46 by 46 is kept only when the constructor receives a null drawable.
     */
    private int drawableHeight = 46;
    private int drawableWidth = 46;

    @Override
    public int computeWidth()
    {
        return drawableWidth;
    }

    @Override
    public int computeHeight() {
        return drawableHeight;
    }

    @Override
    public int getWidth() {
        return computeWidth();
    }

    @Override
    public int getHeight() {
        return computeHeight();
    }

    public FeedNoPhotoModeArea(Drawable drawable) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.drawable = drawable;
        if (this.drawable != null) {
            // The intrinsic size comes from the drawable itself; Android reports -1 when a
            // drawable has none.
            drawableWidth = this.drawable.getIntrinsicWidth();
            drawableHeight = this.drawable.getIntrinsicHeight();
        }
        this.areaType = 38;
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        if (paint != null) {
            // The flags are set on the caller's paint even when no drawable is drawn.
            paint.setFlags(6);
        }
        if (drawable != null) {
            // Bounds match the intrinsic size, so the drawable is drawn unscaled from the area's
            // origin.
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            drawable.draw(canvas);
        }
        return true;
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    public void resetTouch() {
    }
}
