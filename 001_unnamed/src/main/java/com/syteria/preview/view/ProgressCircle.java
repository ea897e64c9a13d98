/*
 * Draws a circular progress indicator: a filled disc, a ring around it, and an arc over the ring
 * that sweeps clockwise from the top in proportion to progress. The colours and widths are read
 * from styled attributes at construction, and every size is recomputed from the current view size
 * in onDraw, which invalidate() after setProgress triggers.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.R;

public class ProgressCircle extends View {
    /**
     * Size fields are overwritten from getWidth() and getHeight() on each draw.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    int progressColor = 0; // 进度的颜色
    int ringColor = 0;// ring的颜色
    int fillColor = 0;// 圆形填充色
    int borderColor = 0;// 边框
    float outerRadius = 21.0f;// 外半径
    float arcRadius = 0; // arc所在的圆半径
    float diameter = 0; // 横向直径和纵向直径较短的那个
    float ringWidth = 0.0f;// 环宽度
    float progressStrokeWidth = 0.0f;// 进度线宽度
    RectF arcBounds = new RectF();
    Paint paint = new Paint();

    /**
     * A fraction of a full turn: 0.25 sweeps 90 degrees. Values above 1 are not clamped.
     */
    float progress;

    public ProgressCircle(Context context) {
        super(context);
        initSizes(context);
    }

    public ProgressCircle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ProgressCircle);
        // Attribute indices follow the order of the ProgressCircle styleable; the defaults here
        // are resource ids resolved to colour values.
        fillColor = typedArray.getColor(0, context.getResources().getColor(2131361818));
        ringColor = typedArray.getColor(1, context.getResources().getColor(2131361835));
        progressColor = typedArray.getColor(2, context.getResources().getColor(2131361834));
        borderColor = typedArray.getColor(3, context.getResources().getColor(2131361834));
        ringWidth = typedArray.getDimension(5, 8);
        progressStrokeWidth = typedArray.getDimension(6, 4);
        outerRadius = typedArray.getDimension(4, 20);
        typedArray.recycle();
        initSizes(context);
    }

    public ProgressCircle(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ProgressCircle);
        fillColor = typedArray.getColor(0, context.getResources().getColor(2131361818));
        ringColor = typedArray.getColor(1, context.getResources().getColor(2131361835));
        progressColor = typedArray.getColor(2, context.getResources().getColor(2131361834));
        borderColor = typedArray.getColor(3, context.getResources().getColor(2131361834));
        ringWidth = typedArray.getDimension(5, 8);
        progressStrokeWidth = typedArray.getDimension(6, 4);
        outerRadius = typedArray.getDimension(4, 20);
        typedArray.recycle();
        initSizes(context);
    }

    /**
     * In the constructors the view has not been laid out, so width and height are 0 here and the
     * real sizes come from onDraw.
     */
    private void initSizes(Context context) {
        // 初始化宽高
        viewWidth = getWidth();
        viewHeight = getHeight();
        diameter = viewWidth < viewHeight ? viewWidth : viewHeight;
        // 初始化ring所在的圆半径
        arcRadius = (diameter - ringWidth) / 2;
        // 初始化画笔
        paint.setAntiAlias(true);
    }

    public void setProgress(float progressValue) {
        // Negative values are ignored and keep the previous progress.
        if (progressValue >= 0) {
            progress = progressValue;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        diameter = viewWidth < viewHeight ? viewWidth : viewHeight;
        arcRadius = (diameter - ringWidth) / 2;
        // The ring stroke is centred on arcRadius, so it spans arcRadius plus or minus
        // ringWidth/2. Example: a 100x80 view with ringWidth 8 gives diameter 80, arcRadius 36 and
        // fillRadius 32, so the fill ends at the ring's inner edge.
        float fillRadius = diameter / 2 - ringWidth;
        // 画填充圆
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, fillRadius, paint);
        // 画ring
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, arcRadius, paint);
        // 画进度线
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);
        float progressInterval = ringWidth / 2;
        // The arc box is inset by half the ring width from the centred square of size diameter,
        // so it is centred like the circles.
        float left = (viewWidth - diameter) / 2;
        float top = (viewHeight - diameter) / 2;
        // In the 100x80 example this box is (14, 4, 86, 76), giving the arc radius 36 so that it
        // lies on the centre line of the ring.
        arcBounds.set(left + progressInterval, top + progressInterval, left + diameter - progressInterval, top + diameter - progressInterval);
        float sweepAngle = 360 * progress;
        // 弧度从顶部开始
        float startAngle = 270;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
}
