// Stand-in for the host messenger app's slowly panning picture view (a cover background).
package com.tencent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a bitmap scaled to cover the display size (times the given zoom) and pans it slowly from
 * one side to the other and back while it is shown; pause stops the panning, destroy drops the
 * bitmap.
 */
public class MovingView extends View {
    private static final float STEP_PX = 0.5f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int displayWidth;
    private int displayHeight;
    private float zoom = 1.0f;
    private float offset;
    private int direction = 1;
    private boolean paused;

    public MovingView(Context context) {
        super(context);
    }

    public MovingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.offset = 0;
        this.direction = 1;
        this.paused = false;
        invalidate();
    }

    public void setDisplaySize(int width, int height, float zoom) {
        this.displayWidth = width;
        this.displayHeight = height;
        this.zoom = zoom;
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            invalidate();
        }
    }

    public void destroy() {
        paused = true;
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = bitmap;
        if (b == null || b.isRecycled()) {
            return;
        }
        int w = displayWidth > 0 ? displayWidth : getWidth();
        int h = displayHeight > 0 ? displayHeight : getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.max(w / (float) b.getWidth(), h / (float) b.getHeight()) * zoom;
        float travel = Math.max(0f, b.getWidth() * scale - w);
        if (!paused && travel > 0) {
            offset += STEP_PX * direction;
            if (offset >= travel) {
                offset = travel;
                direction = -1;
            } else if (offset <= 0) {
                offset = 0;
                direction = 1;
            }
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(-offset, -(b.getHeight() * scale - h) / 2f);
        canvas.drawBitmap(b, matrix, paint);
        if (!paused && travel > 0) {
            postInvalidateOnAnimation();
        }
    }
}
