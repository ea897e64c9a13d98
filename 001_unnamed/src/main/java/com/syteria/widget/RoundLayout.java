package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are clipped to a circle (or, with a radius set, to rounded corners),
 * e.g. to show an avatar round.
 */
public class RoundLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private float cornerRadius = -1;

    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radius of the corners; a negative radius clips to a circle. */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        if (cornerRadius < 0) {
            clipPath.addCircle(w / 2.0F, h / 2.0F, Math.min(w, h) / 2.0F, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
