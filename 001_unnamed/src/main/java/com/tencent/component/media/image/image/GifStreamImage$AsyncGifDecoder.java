package com.tencent.component.media.image.image;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.gif.GifStreamDecoder;
import com.tencent.component.media.image.gif.GifStreamDecoder$GifFrame;
import com.tencent.component.media.utils.AssertUtils;
import com.tencent.component.media.utils.BaseHandler;

import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

import unnamed.GifDecodeHandler;

/**
 * 在工作线程解码
 * 
 */
public final class GifStreamImage$AsyncGifDecoder {

    private static final int MSG_DECODE_FRAME = 0;

    private static final int MSG_QUIT = 1;

     /**
      * Taken off each frame delay so that the next decode starts a little early.
      */
     private static final long DELAY_OFFSET_MS = 5; 

    /**
     * Shared by all instances, so each worker thread gets its own numbered name.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    private final GifStreamDecoder decoder;

    private final String path;

    private final float scale;

    private final GifStreamImage$AsyncGifDecoder$DecodeCallback callback;

    private BaseHandler handler;

    /**
     * Set once a frame or its bitmap comes back null or decoding fails; it is never cleared.
     */
    private boolean finished = false;

    public GifStreamImage$AsyncGifDecoder(String path, float scale, GifStreamImage$AsyncGifDecoder$DecodeCallback callback) {
        this(path, scale, callback, false);
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public GifStreamImage$AsyncGifDecoder(String path, float scale, GifStreamImage$AsyncGifDecoder$DecodeCallback callback, boolean firstFrameFaster) {
        AssertUtils.assertTrue(!isNullOrEmpty(path));
        this.path = path;
        this.scale = scale;
        this.callback = callback;
        this.decoder = new GifStreamDecoder(this.path);
        // firstFrameFaster开关可在组件初始化的时候快速显示出第一帧图像（不是即刻，但比较快）
        if (firstFrameFaster) {
            long dstart = SystemClock.uptimeMillis();
            GifStreamDecoder$GifFrame frame = decodeNextFrame();
            long dend = SystemClock.uptimeMillis();
            long dtime = dend - dstart;
            if (frame != null) {
                notifyCallback(frame.bitmap);
                // The wait is the frame delay minus decode time minus the offset, for example 100
                // - 30 - 5 gives 65 ms; a negative result runs the next decode at once.
                long delay = frame.delay - dtime - DELAY_OFFSET_MS;
                scheduleDecode(delay);
            }
        }
    }

    public synchronized void start() {
        // A non-null handler means a worker is already running, so repeated starts do nothing.
        if (handler == null) {
            scheduleDecode(0);
        }
    }

    public synchronized void stop() {
        if (handler != null) {
            // 现在处于Handler线程的decodeFrame不受影响
            handler.removeMessages(MSG_DECODE_FRAME);
            // Any pending quit is dropped so that only one quit message is queued.
            handler.removeMessages(MSG_QUIT);
            handler.sendEmptyMessage(MSG_QUIT);
            // Clearing the handler lets the next start build a new thread, while the old thread
            // gets the quit message.
            handler = null;
        }
    }

    private synchronized void scheduleDecode(long delay) {
        if (handler == null) {
            String name = "decode-" + threadCounter.getAndIncrement();
            handler = createHandler(name);
        }
        handler.sendEmptyMessageDelayed(MSG_DECODE_FRAME, delay);
    }

    public boolean hasMoreFrames() {
        return !finished;
    }

    public boolean handleMessage(BaseHandler handler, Message msg) {
        switch (msg.what) {
        case MSG_DECODE_FRAME:
            long dstart = SystemClock.uptimeMillis();
            GifStreamDecoder$GifFrame frame = decodeNextFrame();
            long dend = SystemClock.uptimeMillis();
            long dtime = dend - dstart;
            // A null frame ends the loop, since no further decode is scheduled.
            if (frame != null) {
                // 唤醒工作回调
                notifyCallback(frame.bitmap);
                long delay = frame.delay - dtime - DELAY_OFFSET_MS;
                handler.sendEmptyMessageDelayed(MSG_DECODE_FRAME, delay);
            }
            break;
        case MSG_QUIT:
            // The decoder is released on the worker thread after the decodes queued before it.
            releaseDecoder();
            // 这里必须做一个判空，因为此时looper可能已经退出
            Looper looper = handler.getLooper();
            if (null != looper) {
            looper.quit();
            }
            break;
        default:
            break;
        }
        return true;
    }

    private GifStreamDecoder$GifFrame decodeNextFrame() {
        GifStreamDecoder$GifFrame frame = null;
        try {
            // Locks the decoder so that a read and a release never overlap.
            synchronized (decoder) {
                frame = decoder.readNextFrame();
            }
            float s = this.scale;
            // Only scales above 1.0 shrink frames; the unscaled bitmap is replaced by the smaller
            // one.
            if (frame != null && frame.bitmap != null && s > 1.0f) {
                int sw = (int) (frame.bitmap.getWidth() / s + 0.5f);
                int sh = (int) (frame.bitmap.getHeight() / s + 0.5f);
                Bitmap sb = Bitmap.createScaledBitmap(frame.bitmap, sw, sh, false);
                if (sb != null && sb != frame.bitmap) {
                    frame.bitmap = sb;
                }
            }
        } catch (Throwable e) {
            // Errors are reported and end the animation rather than being thrown on the worker
            // thread.
            ImageManagerEnv.getInstance().reportException(e);
        }
        if (frame == null || frame.bitmap == null) {
            finished = true;
        }
        return frame;
    }

    private void releaseDecoder() {
        synchronized (decoder) {
            decoder.release();
        }
    }

    private void notifyCallback(Bitmap bitmap) {
        if (bitmap != null && callback != null) {
            callback.onDecoded(bitmap);
        }
    }

    private BaseHandler createHandler(String name) {
        // Each handler has its own background-priority thread, which ends when the quit message is
        // handled.
        HandlerThread thread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new GifDecodeHandler(this, thread.getLooper());
    }

    private static boolean isNullOrEmpty(String s) {
        return (s == null || s.length() == 0);
    }
}
