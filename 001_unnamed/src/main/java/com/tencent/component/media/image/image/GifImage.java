/*
 * Holds a fully decoded GIF as a list of frames, each a bitmap with its delay, filled one at a
 * time through addFrame. Memory use is the sum of the frame bitmaps that are still live, and
 * recycle frees every bitmap once, empties the list and sets the flag that isRecycled reports.
 */
package com.tencent.component.media.image.image;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.utils.AssertUtils;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class GifImage extends Image {

    public static class Frame {
        public final Bitmap bitmap;
        /**
         * Stored as given; no range is checked.
         */
        public final int delay;
        public Frame(Bitmap bitmap, int delay) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            AssertUtils.assertTrue(bitmap != null);
            this.bitmap = bitmap;
            this.delay = delay;
        }
    }

    /**
     * Returned directly by getFrames, so callers see and can change this live list.
     */
    private ArrayList<Frame> frames = new ArrayList<GifImage.Frame>();
    /**
     * Counts frames accepted by addFrame, kept apart from the list's size.
     */
    private int frameCount = 0;
    private boolean recycled = false;

    public GifImage() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getByteCount() {
        int byteCount = 0;
        for (Frame frame : frames) {
            byteCount += getFrameByteCount(frame);
        }
        return byteCount;
    }

    @Override
    public void recycle() {
        // The flag makes a second call a no-op.
        if (!recycled) {
            for (Frame frame : frames) {
                recycleFrame(frame);
            }
            frames.clear();
            recycled = true;
        }
    }

    @Override
    public boolean isRecycled() {
        return recycled;
    }

    public void addFrame(Frame frame) {
        // Null frames are skipped and not counted.
        if (frame != null) {
            frames.add(frame);
            frameCount++;
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    public List<Frame> getFrames() {
        return frames;
    }

    private void recycleFrame(Frame frame) {
        Bitmap bitmap = frame == null ? null : frame.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private int getFrameByteCount(Frame frame) {
        Bitmap bitmap = frame == null ? null : frame.bitmap;
        // A null or already recycled bitmap adds 0, so the total drops as frames are freed.
        return (bitmap == null || bitmap.isRecycled()) ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

}
