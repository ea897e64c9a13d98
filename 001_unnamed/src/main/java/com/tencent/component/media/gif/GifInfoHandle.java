package com.tencent.component.media.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.tencent.component.media.image.gif.GifDecoder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The decoded frames of one GIF and the play position in them. NewGifDrawable and its tasks render
 * frames into the drawable's buffer through it; the tasks run on the drawable's executor, so every
 * method is synchronized.
 */
public class GifInfoHandle {

    /** GIFs asking for less than this per frame are played at DEFAULT_DELAY_MS, as browsers do. */
    private static final int MIN_DELAY_MS = 20;
    private static final int DEFAULT_DELAY_MS = 100;

    public final int width;
    public final int height;
    public final int frameCount;

    private final Bitmap[] frames;
    private final int[] delays;
    /** 0 plays forever, otherwise the number of times the animation plays. */
    private final int loopCount;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Frame the next renderFrame draws. */
    private int nextIndex = 0;
    /** Frame now in the buffer, -1 before the first render. */
    private int currentIndex = -1;
    private int loopsDone = 0;
    private boolean recycled = false;

    private GifInfoHandle(GifDecoder decoder) {
        this.width = decoder.getWidth();
        this.height = decoder.getHeight();
        this.frameCount = decoder.getFrameCount();
        this.loopCount = decoder.getLoopCount();
        this.frames = new Bitmap[this.frameCount];
        this.delays = new int[this.frameCount];
        for (int i = 0; i < this.frameCount; i++) {
            this.frames[i] = decoder.getFrame(i);
            int delay = decoder.getDelay(i);
            this.delays[i] = delay < MIN_DELAY_MS ? DEFAULT_DELAY_MS : delay;
        }
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Decodes the GIF file at path. A file that cannot be read throws its IOException; one that is
     * no GIF, or has no frames or no size, throws GifIOException with the reason.
     */
    public static GifInfoHandle openFile(String path) throws IOException {
        if (path == null) {
            throw new GifIOException(GifError.OPEN_FAILED.errorCode);
        }
        GifDecoder decoder = new GifDecoder();
        int status = decoder.read(new FileInputStream(path));
        if (status == GifDecoder.STATUS_OPEN_ERROR) {
            throw new GifIOException(GifError.READ_FAILED.errorCode);
        }
        if (status != GifDecoder.STATUS_OK) {
            throw new GifIOException(GifError.NOT_GIF_FILE.errorCode);
        }
        if (decoder.getFrameCount() <= 0) {
            throw new GifIOException(GifError.NO_FRAMES.errorCode);
        }
        if (decoder.getWidth() <= 0 || decoder.getHeight() <= 0) {
            throw new GifIOException(GifError.INVALID_SCR_DIMS.errorCode);
        }
        return new GifInfoHandle(decoder);
    }

    private void drawFrame(int index, Bitmap buffer) {
        Bitmap frame = this.frames[index];
        if (buffer == null || buffer.isRecycled() || frame == null || frame.isRecycled()) {
            return;
        }
        new Canvas(buffer).drawBitmap(frame, 0, 0, this.paint);
        this.currentIndex = index;
    }

    /**
     * Draws the next frame into buffer and returns how long it stays (ms), or -1 when the
     * animation has played all its loops (or the handle is recycled).
     */
    public synchronized long renderFrame(Bitmap buffer) {
        if (this.recycled || this.frameCount == 0) {
            return -1L;
        }
        if (this.loopCount > 0 && this.loopsDone >= this.loopCount) {
            return -1L;
        }
        int index = this.nextIndex;
        drawFrame(index, buffer);
        this.nextIndex = index + 1;
        if (this.nextIndex >= this.frameCount) {
            this.nextIndex = 0;
            this.loopsDone++;
        }
        return this.delays[index];
    }

    /** Shows the frame at position ms of one loop (clamped to the animation's length). */
    public synchronized void seekToTime(int ms, Bitmap buffer) {
        if (this.recycled || this.frameCount == 0) {
            return;
        }
        int index = 0;
        int elapsed = 0;
        while (index < this.frameCount - 1 && elapsed + this.delays[index] <= ms) {
            elapsed += this.delays[index];
            index++;
        }
        seek(index, buffer);
    }

    /** Shows frame index (clamped to the frames there are). */
    public synchronized void seekToFrame(int index, Bitmap buffer) {
        if (this.recycled || this.frameCount == 0) {
            return;
        }
        seek(Math.max(0, Math.min(index, this.frameCount - 1)), buffer);
    }

    private void seek(int index, Bitmap buffer) {
        drawFrame(index, buffer);
        this.nextIndex = (index + 1) % this.frameCount;
    }

    /** Back to the first frame and the first loop; false when the handle is recycled. */
    public synchronized boolean restart() {
        if (this.recycled) {
            return false;
        }
        this.nextIndex = 0;
        this.loopsDone = 0;
        return true;
    }

    public synchronized int getCurrentFrameIndex() {
        return this.currentIndex;
    }

    /** Start time (ms) of the frame now shown, within one loop. */
    public synchronized int getCurrentPosition() {
        int position = 0;
        for (int i = 0; i < this.currentIndex && i < this.frameCount; i++) {
            position += this.delays[i];
        }
        return position;
    }

    /** Length of one loop in ms. */
    public int getDuration() {
        int duration = 0;
        for (int delay : this.delays) {
            duration += delay;
        }
        return duration;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public int getFrameDuration(int index) {
        return index >= 0 && index < this.frameCount ? this.delays[index] : -1;
    }

    /** Bytes held by the decoded frames. */
    public synchronized long getAllocationByteCount() {
        long bytes = 0L;
        for (Bitmap frame : this.frames) {
            if (frame != null && !frame.isRecycled()) {
                bytes += (long) frame.getRowBytes() * frame.getHeight();
            }
        }
        return bytes;
    }

    public synchronized void recycle() {
        if (this.recycled) {
            return;
        }
        this.recycled = true;
        for (int i = 0; i < this.frames.length; i++) {
            if (this.frames[i] != null) {
                this.frames[i].recycle();
                this.frames[i] = null;
            }
        }
    }

    public synchronized boolean isRecycled() {
        return this.recycled;
    }
}
