/*
 * Plays a decoded GIF as an Android drawable: GifInfoHandle keeps the frames and play position,
 * one buffer bitmap holds the frame shown, and draw scales that buffer into the bounds. Rendering
 * runs on one executor thread shared by every instance. start, setVisible, seek and reset queue
 * work there, while stop, pause, hiding and recycle cancel the queued render. The running and
 * paused flags are independent: stop clears running, pause sets paused, and start clears both.
 */
package com.tencent.component.media.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import unnamed.GifAltSeekTask;
import unnamed.GifInvalidateHandler;
import unnamed.GifRenderTask;
import unnamed.GifSeekTask;
import unnamed.GifStartTask;

/**
 * Animated GIF drawable: frames are rendered into one buffer bitmap on a shared background
 * executor (GifRenderTask, which reschedules itself by each frame's delay while the drawable is
 * visible and running), and the main-thread invalidationHandler redraws after every frame.
 */
public class NewGifDrawable extends Drawable implements Animatable, GifPlayerControl {

    /**
     * Static, so all drawables share one render thread and their frames are rendered one after
     * another.
     */
    private static final ScheduledThreadPoolExecutor SHARED_EXECUTOR = createExecutor();

    public final GifInfoHandle infoHandle;
    /** The frame being shown. */
    public final Bitmap buffer;
    public final ScheduledThreadPoolExecutor executor;
    public final Handler invalidationHandler;
    /**
     * Listeners can be added from any thread without locking; adding one listener twice keeps it
     * twice, and remove takes out one occurrence.
     */
    public final ConcurrentLinkedQueue<AnimationListener> listeners = new ConcurrentLinkedQueue<AnimationListener>();
    public volatile ScheduledFuture<?> renderTask;
    public volatile boolean running = true;
    public volatile boolean paused = false;
    /** Uptime at which the next frame is due; Long.MIN_VALUE when none is. */
    public long nextFrameRenderTime = Long.MIN_VALUE;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Rect srcRect;
    private final GifRenderTask renderRunnable;

    public NewGifDrawable(String filePath) throws IOException {
        this(GifInfoHandle.openFile(filePath));
    }

    public NewGifDrawable(GifInfoHandle handle) {
        this.infoHandle = handle;
        this.executor = SHARED_EXECUTOR;
        // Sized to the GIF's screen, so srcRect always covers the whole buffer.
        this.buffer = Bitmap.createBitmap(handle.width, handle.height, Bitmap.Config.ARGB_8888);
        this.srcRect = new Rect(0, 0, handle.width, handle.height);
        this.invalidationHandler = new GifInvalidateHandler(this);
        this.renderRunnable = new GifRenderTask(this);
        // The first frame is there at once, so the drawable draws something before it plays.
        long delay = handle.renderFrame(this.buffer);
        // A first delay of 100 at uptime 5000 makes the next frame due at 5100. A -1 means the
        // handle had nothing to play, so the drawable starts stopped.
        this.nextFrameRenderTime = delay >= 0 ? SystemClock.uptimeMillis() + delay : Long.MIN_VALUE;
        if (delay < 0) {
            this.running = false;
        }
    }

    private static ScheduledThreadPoolExecutor createExecutor() {
        // One core thread; tasks submitted after shutdown are dropped silently by DiscardPolicy
        // rather than throwing.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "gif-render");
                // A daemon thread does not keep the process alive.
                t.setDaemon(true);
                return t;
            }
        }, new ScheduledThreadPoolExecutor.DiscardPolicy());
        // Canceled renders leave the queue at once instead of waiting out their delay.
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    private void scheduleRender(long delayMs) {
        // Cancels first, so each call replaces a queued render rather than adding a second one.
        cancelPendingRender();
        this.renderTask = this.executor.schedule(this.renderRunnable, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }

    private void cancelPendingRender() {
        ScheduledFuture<?> task = this.renderTask;
        if (task != null) {
            // false lets a render already in progress finish drawing its frame.
            task.cancel(false);
        }
        this.executor.remove(this.renderRunnable);
        this.renderTask = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // After recycle the buffer is gone, so nothing is drawn.
        if (this.buffer.isRecycled()) {
            return;
        }
        canvas.drawBitmap(this.buffer, this.srcRect, getBounds(), this.paint);
    }

    /** Plays from the frame shown (the animation restarts if it had ended). */
    @Override
    public void start() {
        if (isRecycled()) {
            return;
        }
        synchronized (this) {
            // The check and the flag update happen together under the drawable's lock; a drawable
            // already playing with a live render task is left alone.
            if (this.running && !this.paused && this.renderTask != null && !this.renderTask.isDone()) {
                return;
            }
            this.running = true;
            this.paused = false;
        }
        // A frame due at 1000 with uptime 940 waits 60 ms; at uptime 1100 the delay is -100, which
        // scheduleRender clamps to 0. With no frame due, playback restarts from the first frame at
        // once.
        long delay = this.nextFrameRenderTime == Long.MIN_VALUE ? 0L : this.nextFrameRenderTime - SystemClock.uptimeMillis();
        if (this.nextFrameRenderTime == Long.MIN_VALUE) {
            this.infoHandle.restart();
        }
        scheduleRender(delay);
    }

    @Override
    public void stop() {
        this.running = false;
        cancelPendingRender();
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    /** Back to the first frame and playing (on the render thread). */
    public void reset() {
        // Runs on the render thread, so it is ordered with renders already queued there.
        this.executor.execute(new GifStartTask(this, this));
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super.setVisible reports whether visibility changed; a repeated call with the same value
        // changes nothing.
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            if (restart) {
                reset();
            } else if (changed && this.running && !this.paused) {
                // Resumes only if playback was on before it was hidden, using the same
                // remaining-delay rule as start.
                long delay = this.nextFrameRenderTime == Long.MIN_VALUE ? 0L : this.nextFrameRenderTime - SystemClock.uptimeMillis();
                scheduleRender(delay);
            }
        } else if (changed) {
            // Hiding cancels rendering but keeps running, so becoming visible again resumes
            // playback.
            cancelPendingRender();
        }
        return changed;
    }

    public void recycle() {
        this.running = false;
        cancelPendingRender();
        // Rendering and queued handler messages with code 0 are stopped before the frames and
        // buffer are freed; draw then sees a recycled buffer.
        this.invalidationHandler.removeMessages(0);
        this.infoHandle.recycle();
        this.buffer.recycle();
    }

    public boolean isRecycled() {
        return this.infoHandle.isRecycled();
    }

    public int getCurrentFrameIndex() {
        return this.infoHandle.getCurrentFrameIndex();
    }

    public void addAnimationListener(AnimationListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return this.listeners.remove(listener);
    }

    /** Shows frame index (on the render thread). */
    public void seekToFrame(int index) {
        // Only negative indexes are rejected here; this method does not check the upper bound.
        if (index < 0) {
            throw new IllegalArgumentException("frameIndex is not positive");
        }
        this.executor.execute(new GifAltSeekTask(this, this, index));
    }

    /** Bytes of the buffer and the decoded frames. */
    public long getAllocationByteCount() {
        // A 100x50 ARGB_8888 buffer adds 400 row bytes times 50 rows, i.e. 20000 bytes.
        return this.infoHandle.getAllocationByteCount() + (long) this.buffer.getRowBytes() * this.buffer.getHeight();
    }

    @Override
    public int getCurrentPosition() {
        return this.infoHandle.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.infoHandle.getDuration();
    }

    @Override
    public int getFrameCount() {
        return this.infoHandle.frameCount;
    }

    @Override
    public boolean isLooping() {
        // A loop count of 0 means play forever; a GIF that plays 3 times reports false.
        return this.infoHandle.getLoopCount() == 0;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public boolean isPlaying() {
        return this.running && !this.paused;
    }

    @Override
    public boolean isReady() {
        return !isRecycled();
    }

    @Override
    public void pause() {
        // running stays true, so isRunning is still true while paused; start later computes its
        // delay from nextFrameRenderTime.
        this.paused = true;
        cancelPendingRender();
    }

    /** Shows the frame at position ms of one loop (on the render thread). */
    @Override
    public void seekTo(int ms) {
        // Positions past one loop's length are not rejected here.
        if (ms < 0) {
            throw new IllegalArgumentException("Position is not positive");
        }
        this.executor.execute(new GifSeekTask(this, this, ms));
    }

    @Override
    public int getIntrinsicWidth() {
        return this.infoHandle.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.infoHandle.height;
    }

    @Override
    public void setAlpha(int alpha) {
        // invalidateSelf redraws the current buffer with the new paint settings.
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported whatever the frames' content.
        return PixelFormat.TRANSLUCENT;
    }
}
