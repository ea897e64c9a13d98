package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The little triangle of a guide bubble, filled with the bubble's colour. It points down when the
 * bubble sits above its target (position 0) and up when it sits below (position 1).
 */
public class TriangleView extends View {

    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int position;

    public TriangleView(Context context, int position, int color) {
        super(context);
        this.position = position;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        path.reset();
        if (position == POSITION_BOTTOM) {
            path.moveTo(0, h);
            path.lineTo(w, h);
            path.lineTo(w / 2.0F, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2.0F, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
