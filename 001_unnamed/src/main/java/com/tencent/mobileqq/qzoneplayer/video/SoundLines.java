/*
 * Draws a four-bar sound level sign. Each bar's height is driven by its own spring, created in
 * start and run from 40 to 100, and an external spring listener built with this view and a bar
 * number from 1 to 4. That listener reads and writes the per-bar max heights, ratio arrays and
 * ratio indexes through the static accessors, and sets bar heights through setRectHeight. onDraw
 * then paints those heights against the bottom edge. onSizeChanged must run before the accessors
 * give non-zero max heights.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;

import unnamed.SoundLineSpringListener;

/**
 * The "sound on" sign of a playing video: four bars bouncing at the bottom of the view. Each bar
 * follows a spring moving between 40% and 100% of its current maximum; at each low point the bar
 * takes the next of its five height ratios of the base height, so the bars move unevenly.
 */
public class SoundLines extends View {
    private static final int LINE_COUNT = 4;
    private static final float GAP_RATIO = 0.5F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Heights in px, indexed 0 to 3; all start at 0, so nothing shows until setRectHeight is
     * called.
     */
    private final int[] rectHeights = new int[LINE_COUNT];
    private final Spring[] springs = new Spring[LINE_COUNT];
    /**
     * Created once on the first start and kept across stop, so a restart reuses it.
     */
    private SpringSystem springSystem;

    private int baseHeight;
    private int maxHeight1;
    private int maxHeight2;
    private int maxHeight3;
    private int maxHeight4;
    /**
     * Each bar's first ratio also sets its starting max height in onSizeChanged; the getters hand
     * out these arrays themselves, not copies.
     */
    private final float[] heightRatios1 = {1.0F, 0.6F, 0.8F, 0.5F, 0.9F};
    private final float[] heightRatios2 = {0.7F, 1.0F, 0.5F, 0.9F, 0.6F};
    private final float[] heightRatios3 = {0.9F, 0.5F, 1.0F, 0.7F, 0.8F};
    private final float[] heightRatios4 = {0.6F, 0.8F, 0.7F, 1.0F, 0.5F};
    private int ratioIndex1;
    private int ratioIndex2;
    private int ratioIndex3;
    private int ratioIndex4;

    public SoundLines(Context context) {
        super(context);
        this.paint.setColor(Color.WHITE);
    }

    public SoundLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For a view 100 px high, max heights start at 100, 70, 90 and 60.
        this.baseHeight = height;
        this.maxHeight1 = (int) (this.heightRatios1[0] * height);
        this.maxHeight2 = (int) (this.heightRatios2[0] * height);
        this.maxHeight3 = (int) (this.heightRatios3[0] * height);
        this.maxHeight4 = (int) (this.heightRatios4[0] * height);
    }

    /** Starts the bars bouncing. */
    public void start() {
        if (this.springSystem == null) {
            this.springSystem = SpringSystem.create();
        }
        for (int i = 0; i < LINE_COUNT; i++) {
            if (this.springs[i] == null) {
                Spring spring = this.springSystem.createSpring();
                // Bar i gets tension 40 + 10·i (40, 50, 60, 70) and friction 7, so the four
                // springs settle at different rates.
                spring.setSpringConfig(SpringConfig.createFromOrigami(40.0D + 10.0D * i, 7.0D));
                // The listener is given the 1-based bar number that setRectHeight and the numbered
                // accessors expect.
                spring.addListener(new SoundLineSpringListener(this, i + 1));
                this.springs[i] = spring;
            }
            // Existing springs are also reset here, so calling start again restarts every bar from
            // the low point.
            this.springs[i].setCurrentValue(40.0D);
            this.springs[i].setEndValue(100.0D);
        }
    }

    /** Stops the bars; they stay at their last height. */
    public void stop() {
        for (int i = 0; i < LINE_COUNT; i++) {
            if (this.springs[i] != null) {
                // Destroyed springs are dropped so the next start builds new ones with new
                // listeners; stop on an unstarted view does nothing.
                this.springs[i].destroy();
                this.springs[i] = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the springs when the view leaves the window, so none keeps running for a detached
        // view.
        stop();
        super.onDetachedFromWindow();
    }

    /** Height (px) of bar lineIndex (1 to 4). */
    public void setRectHeight(int lineIndex, int height) {
        // Out-of-range numbers are clamped: 0 writes bar 1, 9 writes bar 4. Negative heights
        // become 0. postInvalidate lets the spring listener call this from any thread.
        int index = Math.max(1, Math.min(LINE_COUNT, lineIndex)) - 1;
        this.rectHeights[index] = Math.max(0, height);
        postInvalidate();
    }

    /** The bars stand on the bottom edge, as wide as the view allows with half-bar gaps. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Four bars plus three half-bar gaps fill the width: at 110 px, bars are 20 wide, gaps are
        // 10, and the lefts are 0, 30, 60 and 90.
        float barWidth = width / (LINE_COUNT + (LINE_COUNT - 1) * GAP_RATIO);
        float gap = barWidth * GAP_RATIO;
        for (int i = 0; i < LINE_COUNT; i++) {
            float left = i * (barWidth + gap);
            // A bar taller than the view would reach above the top edge; a height of 0 draws
            // nothing.
            canvas.drawRect(left, height - this.rectHeights[i], left + barWidth, height, this.paint);
        }
    }

    // ---- the spring listener's access ----

    public static int getBaseHeight(SoundLines lines) {
        // Set in onSizeChanged; it stays 0 until the view has been sized.
        return lines.baseHeight;
    }

    public static int getMaxHeight1(SoundLines lines) {
        return lines.maxHeight1;
    }

    public static int getMaxHeight2(SoundLines lines) {
        return lines.maxHeight2;
    }

    public static int getMaxHeight3(SoundLines lines) {
        return lines.maxHeight3;
    }

    public static int getMaxHeight4(SoundLines lines) {
        return lines.maxHeight4;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static int setMaxHeight1(SoundLines lines, int height) {
        lines.maxHeight1 = height;
        return height;
    }

    public static int setMaxHeight2(SoundLines lines, int height) {
        lines.maxHeight2 = height;
        return height;
    }

    public static int setMaxHeight3(SoundLines lines, int height) {
        lines.maxHeight3 = height;
        return height;
    }

    public static int setMaxHeight4(SoundLines lines, int height) {
        lines.maxHeight4 = height;
        return height;
    }

    public static float[] getHeightRatios1(SoundLines lines) {
        return lines.heightRatios1;
    }

    public static float[] getHeightRatios2(SoundLines lines) {
        return lines.heightRatios2;
    }

    public static float[] getHeightRatios3(SoundLines lines) {
        return lines.heightRatios3;
    }

    public static float[] getHeightRatios4(SoundLines lines) {
        return lines.heightRatios4;
    }

    public static int getRatioIndex1(SoundLines lines) {
        return lines.ratioIndex1;
    }

    public static int getRatioIndex2(SoundLines lines) {
        return lines.ratioIndex2;
    }

    public static int getRatioIndex3(SoundLines lines) {
        return lines.ratioIndex3;
    }

    public static int getRatioIndex4(SoundLines lines) {
        return lines.ratioIndex4;
    }

    public static int setRatioIndex1(SoundLines lines, int index) {
        lines.ratioIndex1 = index;
        return index;
    }

    public static int setRatioIndex2(SoundLines lines, int index) {
        lines.ratioIndex2 = index;
        return index;
    }

    public static int setRatioIndex3(SoundLines lines, int index) {
        lines.ratioIndex3 = index;
        return index;
    }

    public static int setRatioIndex4(SoundLines lines, int index) {
        lines.ratioIndex4 = index;
        return index;
    }

    public static int incrementRatioIndex1(SoundLines lines) {
        // Returns the index before the increment; nothing here wraps it into the five-entry ratio
        // array.
        return lines.ratioIndex1++;
    }

    public static int incrementRatioIndex2(SoundLines lines) {
        return lines.ratioIndex2++;
    }

    public static int incrementRatioIndex3(SoundLines lines) {
        return lines.ratioIndex3++;
    }

    public static int incrementRatioIndex4(SoundLines lines) {
        return lines.ratioIndex4++;
    }
}
