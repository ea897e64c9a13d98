package com.syteria.video.widget;

import android.graphics.Bitmap;

import com.syteria.video.utils.ThumbnailUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the frames of the strip by index and loads a missing one (the video's picture at the
 * frame's time, cut to the strip's square) when the fetcher asks; the strip redraws when one
 * arrives.
 */
public class FrameAdapter {
    private final ConcurrentHashMap<Integer, FramesProcessor.Frame> frames = new ConcurrentHashMap<Integer, FramesProcessor.Frame>();
    private final FrameParent parent;

    public FrameAdapter(FrameParent parent) {
        this.parent = parent;
    }

    public boolean hasFrame(int index) {
        return this.frames.containsKey(Integer.valueOf(index));
    }

    public FramesProcessor.Frame getFrame(int index) {
        return this.frames.get(Integer.valueOf(index));
    }

    /** Loads the frame shown for the time from startMs to endMs. */
    public void loadFrame(int index, int startMs, int endMs) {
        Bitmap bitmap = ThumbnailUtils.getThumbnailFrame(startMs, endMs);
        if (bitmap == null) {
            return;
        }
        this.frames.put(Integer.valueOf(index), new FramesProcessor.Frame(index, startMs, bitmap));
        if (this.parent != null) {
            this.parent.postInvalidate();
        }
    }

    /** Drops every frame and frees its picture. */
    public void clear() {
        for (FramesProcessor.Frame frame : this.frames.values()) {
            frame.recycle();
        }
        this.frames.clear();
    }
}
