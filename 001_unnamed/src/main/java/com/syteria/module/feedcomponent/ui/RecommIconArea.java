/*
 * Draws one fixed icon, taken from resources when the area is created, that takes a 33dp square
 * while selected and no space at all otherwise.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

public class RecommIconArea extends SubArea {

    private static final int smallSize = (int) (16 * GlobalEnv.getDensity());
    private static final int largeSize = (int) (33 * GlobalEnv.getDensity());
    private Drawable icon;
    private boolean selected;
    int iconWidth = 0;
    int iconHeight = 0;

    public RecommIconArea() {
        icon = FeedResources.getDrawable(564);
        areaType = 45;
    }


    @Override
    public int getContentHeight() {
        return iconHeight;
    }


    @Override
    public int getWidth() {
        return iconWidth;
    }

    @Override
    public void onMeasure(int maxWidth, int widthMode) {
        // only the selected state has a size
        if (selected) {
            iconWidth = largeSize;
            iconHeight = largeSize;
        } else {
            iconWidth = 0;
            iconHeight = 0;
        }
    }


    @Override
    public void cancelPress() {

    }


    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        if (icon != null) {
            icon.setBounds(0, 0, iconWidth, iconHeight);
            icon.draw(canvas);
        }
        return true;
    }

    /**
     * A change has no visible effect until the next onMeasure, because drawContent uses the
     * measured size as bounds.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

}
