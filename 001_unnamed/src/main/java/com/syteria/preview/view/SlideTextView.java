/*
 * Draws a label whose background is pinned to the right edge of the view, with one line of text
 * centred inside it. When setText changes the label width, the background width and the text
 * position both slide from their old values to the new ones. setText measures the text and stores
 * the previous and target values along with the start time. Each onDraw turns the elapsed time
 * into a progress value, interpolates both values, draws the background and the clipped text, and
 * calls invalidate again until the animation time has passed.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class SlideTextView extends View {

    /**
     * Milliseconds; both getAnimationProgress and the redraw check at the end of onDraw compare
     * elapsed time against this value.
     */
    private static final long SLIDE_DELAY_TIME = 200; // 滑动动画时长

    private String text;
    private float textWidth = 0;
    private Drawable edgeDrawable; // 标签背景图片
    private float drawableWidth = 0;
    private float boundsHeight = 0;

    // 控件尺寸
    private float viewWidth = 0;
    private float viewHeight = 0;

    // control
    private float prevWidth = 0;
    private float targetWidth = 0;
    private float prevCenter = 0;
    private float targetCenter = 0;
    private float textOffset = 0;

    // property
    private int minWidth = 0;
    private int padding = 0;
    /**
     * This stays 0 until the first width change, so the elapsed time is huge and the first frames
     * land directly on the targets.
     */
    private long animStartTime = 0;
    private float widthDelta = 0;
    private float centerDelta = 0;
    private TextPaint textPaint = null;

    public SlideTextView(Context context) {
        super(context);
        initView(context);
    }

    public SlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        textPaint = new TextPaint();
        // These are defaults only; setText replaces this paint with the caller's paint, which
        // onDraw then uses.
        textPaint.setTextSize(21);
        textPaint.setColor(0xFFFFFFFF);
        this.text = "";

        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);

        // Both dimensions are truncated to whole pixels.
        minWidth = (int)getResources().getDimension(2131427745);
        padding = (int)getResources().getDimension(2131427746);

        edgeDrawable = context.getResources().getDrawable(2130840442);
    }

    public void setText(String text, TextPaint textPaint) {
        if (TextUtils.isEmpty(text)) {
            this.text = "";
        } else {
            this.text = text;
        }
        // The passed paint is kept and used for drawing, and it must not be null because
        // measureText is called on it next.
        this.textPaint = textPaint;

        // The old targets become the start points, so a setText call during an animation restarts
        // from the last target rather than from the width currently on screen.
        prevWidth = targetWidth;
        prevCenter = targetCenter;

        // 文字宽度
        textWidth = textPaint.measureText(this.text);
        // 整个标签的宽度
        targetWidth = textWidth + padding;
        // 标签宽度必须大于最小宽度
        if (targetWidth < minWidth) {
            // Example: textWidth 40, padding 20 and minWidth 80 give 60, which is raised to 80;
            // targetCenter is then (80 + 40) / 2 = 60, leaving 20 on each side of the text.
            targetWidth = minWidth;
        }
        // 文字左端到右边界的距离，使文字在标签内水平居中
        targetCenter = (targetWidth + textWidth) / 2;

        // Only a width change restarts the clock. With equal widths, the text jumps at once if the
        // earlier animation has ended, or it follows that animation's remaining progress.
        if (targetWidth != prevWidth) {
            widthDelta = targetWidth - prevWidth;
            centerDelta = targetCenter - prevCenter;
            animStartTime = System.currentTimeMillis();
        } else {
            // 标签宽度不变，只更新文字位置的变化量
            widthDelta = 0;
            centerDelta = targetCenter - prevCenter;
        }

        invalidate();
    }

    /**
     * Linear step from prevWidth toward targetWidth; at progress 1 it returns the target exactly.
     */
    private float interpolateWidth(float progress) {
        if (progress < 1) {
            return prevWidth + widthDelta * progress;
        } else {
            return targetWidth;
        }
    }

    private float interpolateCenter(float progress) {
        if (progress < 1) {
            return prevCenter + centerDelta * progress;
        } else {
            return targetCenter;
        }
    }

    /**
     * Square-root easing, so motion is fast at first and slow at the end. Example: 50 ms of 200
     * gives sqrt(0.25) = 0.5, so half the change is shown after a quarter of the time.
     */
    private float getAnimationProgress(long deltaTime) {
        if (deltaTime <= SLIDE_DELAY_TIME) {
            return (float)Math.sqrt((float)deltaTime / SLIDE_DELAY_TIME);
        }
        return 1;
    }

    /**
     * Uses viewWidth, viewHeight and drawableWidth as set earlier in the same onDraw call. Half
     * the padding is cut from each side by integer division, so a padding of 20 leaves 10 px
     * margins.
     */
    private RectF getClipRect() {
        RectF rect = new RectF();
        rect.left = viewWidth - drawableWidth + padding / 2;
        rect.top = 0;
        rect.right = viewWidth - padding / 2;
        rect.bottom = viewHeight;

        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long deltaTime = System.currentTimeMillis() - animStartTime;
        float progress = getAnimationProgress(deltaTime);

        // 获取控件的尺寸
        viewWidth = getWidth();
        viewHeight = getHeight();

        drawableWidth = interpolateWidth(progress);
        boundsHeight = viewHeight;
        // The background is anchored to the right edge and grows leftward as drawableWidth rises.
        edgeDrawable.setBounds((int)(viewWidth - drawableWidth), 0, (int)(viewWidth), (int)(viewHeight));
        edgeDrawable.draw(canvas);

        // 计算文字的尺寸
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // top is negative, so this is the full line height. Example: viewHeight 40, top -20 and
        // bottom 5 give a height of 25, a top of 7.5 and a baseline of 7.5 + 25 - 5 = 27.5.
        float fontTotalHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);
        // 文字在控件中垂直居中
        float y = 0 + (viewHeight - fontTotalHeight) / 2;
        // 换算为基线位置
        y = y + fontTotalHeight - fontMetrics.bottom;
        // Uses the same progress as the width, so the text and the background move together.
        float textLeft = viewWidth - interpolateCenter(progress);

        canvas.save();
        canvas.clipRect(getClipRect());
        canvas.drawText(text, textLeft, y, textPaint);
        canvas.restore();

        // Stops requesting frames once the time is up; a frame drawn at or after 200 ms gets
        // progress 1 and shows the exact targets.
        if (SLIDE_DELAY_TIME > deltaTime) {
            invalidate();
        }
    }
}
