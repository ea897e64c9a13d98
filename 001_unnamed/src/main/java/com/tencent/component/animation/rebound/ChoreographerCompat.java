/*
 * Runs a callback on the next display frame, whichever timing source the device offers. The shared
 * instance picks Choreographer on API 16 and up when it is built on the main thread, and a
 * main-looper Handler below API 16. If neither is set up at construction, choreographer() retries
 * the lookup on first use and falls back to the Handler when that call is also off the main
 * thread. Every post or remove goes to the chosen source, using the wrapper objects that each
 * FrameCallback creates and caches.
 */
package com.tencent.component.animation.rebound;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import unnamed.CompatFrameCallbackWrapper;
import unnamed.CompatFrameRunnable;

/**
 * Frame callbacks on the main thread: through Choreographer where the platform has it (API 16+),
 * else through a Handler posting about every 17 ms.
 */
public class ChoreographerCompat {
    private static final long ONE_FRAME_MILLIS = 17L;
    private static final boolean IS_JELLYBEAN_OR_HIGHER = Build.VERSION.SDK_INT >= 16;
    private static final ChoreographerCompat INSTANCE = new ChoreographerCompat();

    private Handler handler;
    private Choreographer choreographer;

    private ChoreographerCompat() {
        if (IS_JELLYBEAN_OR_HIGHER) {
            choreographer = getChoreographer();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static ChoreographerCompat getInstance() {
        return INSTANCE;
    }

    private static Choreographer getChoreographer() {
        // Choreographer.getInstance returns the calling thread's choreographer, so only a
        // main-thread call gets the one that drives drawing; other threads get null here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return Choreographer.getInstance();
        }
        return null;
    }

    /**
     * Synchronized so two threads resolving the source at once cannot both create one. Once either
     * field is set, the returned value no longer changes.
     */
    private synchronized Choreographer choreographer() {
        if (choreographer == null && handler == null) {
            choreographer = getChoreographer();
            if (choreographer == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        return choreographer;
    }

    public void postFrameCallback(FrameCallback callback) {
        Choreographer current = choreographer();
        if (current != null) {
            current.postFrameCallback(callback.getFrameCallback());
        } else {
            handler.postDelayed(callback.getRunnable(), 0L);
        }
    }

    public void postFrameCallbackDelayed(FrameCallback callback, long delayMillis) {
        Choreographer current = choreographer();
        if (current != null) {
            current.postFrameCallbackDelayed(callback.getFrameCallback(), delayMillis);
        } else {
            // The Handler path adds one frame of about 17 ms on top of the requested delay.
            handler.postDelayed(callback.getRunnable(), delayMillis + ONE_FRAME_MILLIS);
        }
    }

    public void removeFrameCallback(FrameCallback callback) {
        Choreographer current = choreographer();
        if (current != null) {
            current.removeFrameCallback(callback.getFrameCallback());
        } else {
            handler.removeCallbacks(callback.getRunnable());
        }
    }

    /**
     * A frame callback for either mechanism; doFrame gets the frame time in nanoseconds.
     */
    public abstract static class FrameCallback {
        private Runnable runnable;
        private Choreographer.FrameCallback frameCallback;

        /**
         * Created once and cached, so removeFrameCallback passes the same object that was posted
         * and the Choreographer can find and drop it. The runnable below is cached for the same
         * reason.
         */
        Choreographer.FrameCallback getFrameCallback() {
            if (frameCallback == null) {
                frameCallback = new CompatFrameCallbackWrapper(this);
            }
            return frameCallback;
        }

        Runnable getRunnable() {
            if (runnable == null) {
                runnable = new CompatFrameRunnable(this);
            }
            return runnable;
        }

        public abstract void doFrame(long frameTimeNanos);
    }
}
