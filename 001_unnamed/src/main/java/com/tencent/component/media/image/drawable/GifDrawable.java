/*
 * Frames are added as BitmapDrawables with per-frame durations; frame 0 sets the intrinsic size
 * and the durations add up to the total the class reports.
 */
package com.tencent.component.media.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/*
 * Looping animation built from bitmap frames; it starts playing once it is drawn.
 * */
public class GifDrawable extends AnimationDrawable {

    private int intrinsicWidth;
    private int intrinsicHeight;
    private int totalDuration;
    
    public GifDrawable() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // -1 until a frame with a positive size is added.
        intrinsicWidth = -1;
        intrinsicHeight = -1;
        totalDuration = 0;
        setup();
    }

    public GifDrawable(Bitmap bitmap, int duration) {
        this();
        addBitmapFrame(bitmap, duration);
    }
    
    private void setup() {
        setOneShot(false);
        setVisible(true, false);
    }

    private void ensureFrameSize()
    {
        // Only filled while unset, so the size comes from frame 0; later frames of another size do
        // not change it.
        if (intrinsicWidth <=0 || intrinsicHeight <= 0) {
            Drawable f = getFrame(0);
            if (f != null) {
                intrinsicWidth = f.getIntrinsicWidth();
                intrinsicHeight = f.getIntrinsicHeight();
            }
        }
    }

    public void addBitmapFrame(Bitmap bitmap, int duration) {
        // Skipped bitmaps add neither a frame nor any duration.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Drawable drawable = new BitmapDrawable(bitmap);
        addFrame(drawable, duration);
        ensureFrameSize();
        // Frames of 100 and 80 give a total of 180.
        totalDuration += duration;
    }
    
    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // start follows every draw, so a stopped animation runs again on the next draw.
        start();
    }
}
