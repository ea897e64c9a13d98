package com.tencent.component.media.image.processor;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.Arrays;

/**
 * Rounds the corners of the picture, all with one radius or each with its own (eight values:
 * x and y radius of top-left, top-right, bottom-right, bottom-left).
 */
public class RoundCornerProcessor extends ShapeProcessor {
    private float radius;
    private float[] corners;

    public RoundCornerProcessor(float radius) {
        setRadius(radius);
    }

    public RoundCornerProcessor(float[] corners) {
        setCorners(corners);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.corners = new float[8];
        Arrays.fill(this.corners, radius);
    }

    /**
     * Takes a copy; fewer than eight values repeat the last one given (none means no rounding).
     */
    public void setCorners(float[] corners) {
        this.corners = new float[8];
        if (corners != null && corners.length > 0) {
            for (int i = 0; i < 8; i++) {
                this.corners[i] = corners[Math.min(i, corners.length - 1)];
            }
        }
        this.radius = this.corners[0];
    }

    public float getRadius() {
        return radius > 0 ? radius : 0;
    }

    public float[] getCorners() {
        return corners.clone();
    }

    @Override
    protected Path createPath(RectF bounds) {
        Path path = new Path();
        path.addRoundRect(bounds, corners, Path.Direction.CW);
        return path;
    }

    @Override
    public int getId() {
        return super.getId() * 31 + Arrays.hashCode(corners);
    }
}
