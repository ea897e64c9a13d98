/*
 * Plays a looping animation from bitmaps, each wrapped as a BitmapDrawable frame marked at the
 * default density. Frames come in through addFrame2, which keeps a running total of the frame
 * durations and takes the intrinsic width and height from the first frame. Every draw calls
 * start(), so the animation runs once the drawable is drawn.
 */
package com.syteria.component.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GifDrawable extends AnimationDrawable {

    /**
     * These stay -1 until a first frame is added. Once both are positive they are never
     * recomputed, so later frames of other sizes do not change them.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private int totalDuration = 0;

    public GifDrawable() {
        super();
        init();
    }

    public GifDrawable(Bitmap bitmap, int duration) {
        // this() runs init() before the first frame is added.
        this();
        this.addFrame2(bitmap, duration);
    }

    private void init() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uexmJIZLRyGQI9bgk3cK1G4=", 0);
        // setOneShot(false) makes the animation loop; setVisible(true, false) marks the drawable
        // visible without restarting it.
        this.setOneShot(false);
        this.setVisible(true, false);
    }

    private void updateIntrinsicSize() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uSNrqLKv4x0pZZBRVtQ0+8XJsEfBNczav3Wy1b7XLtFD", 0);
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            Drawable frame = this.getFrame(0);
            if (frame != null) {
                intrinsicWidth = frame.getIntrinsicWidth();
                intrinsicHeight = frame.getIntrinsicHeight();
            }
        }
    }

    public void addFrame2(Bitmap bitmap, int duration) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uV5ELGY1fSiPBSYfj18+Jq9G+qhHk3DZQDek9CUA2W9D", 0);
        // Null or recycled bitmaps are dropped without changing the frames, the size or the total
        // duration.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        // A zero delay becomes 100 ms. Example: frames of 0 and 80 give a total of 180; negative
        // values are kept as given.
        if (duration == 0) {
            duration = 100;
        }
        addFrame(new BitmapDrawable(bitmap), duration);
        updateIntrinsicSize();
        // The total is summed as an int and widened to long only when getTotalDuration returns it.
        totalDuration += duration;
    }

    public long getTotalDuration() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uRIR9Oj1seCPNIoAW3f8Bmpc5SYuk/zYkZ4rwPz+MVS9", 0);
        return totalDuration;
    }

    @Override
    public int getIntrinsicWidth() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uRIR9Oj1seCPQ9S/F0epXTU9H626QauVDcxRscquykUN", 0);
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+uRIR9Oj1seCPQ9S/F0epXTWKafLOpccvGhwsG/YWV10k", 0);
        return intrinsicHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLeujjUtFL+ucqt05D5JG65Hqw36WnEbKryCoDhiVDDUg==", 0);
        super.draw(canvas);
        // AnimationDrawable 不会自动调用start(), 手动调用确保动画持续进行
        this.start();
    }
}
