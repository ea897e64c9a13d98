package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * The area of a view that was tapped, in the view's coordinates: its top-left, the offset of the
 * touch inside it, and its size. A popup menu is anchored at its centre.
 */
public class ClickedPoint {
    private final int x;
    private final int y;
    private final int offsetX;
    private final int offsetY;
    private final int width;
    private final int height;

    public ClickedPoint(int x, int y, int offsetX, int offsetY, int width, int height) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return "ClickedPoint [x=" + this.x + ", y=" + this.y + ", offset=" + this.offsetX + "," + this.offsetY + ", width=" + this.width + ", height=" + this.height + "]";
    }
}
