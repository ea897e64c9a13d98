/*
 * Plays a GIF file as a stream of frames decoded one at a time on a background HandlerThread,
 * rather than holding all frames at once. Registering the first Callback starts AsyncGifDecoder,
 * and removing the last one stops it. Each decoded frame is optionally downscaled, passed through
 * DecodeCallback into notifyCallbacks, and handed to every registered Callback; the decoder then
 * reposts itself after the frame's delay minus the time the decode took. Width, height and byte
 * count are estimated once from the file's bounds and do not follow the actual frames.
 */
package com.tencent.component.media.image.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.syteria.util.image.GifStreamDecoder;
import com.tencent.component.media.utils.AssertUtils;
import com.tencent.component.media.utils.BaseHandler;
import com.tencent.component.media.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

public class GifStreamImage extends Image {

    public interface Callback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * The estimate in computeByteCount uses four bytes per pixel for every image.
     */
    private static final int BYTES_PER_PIXEL = 4;
    private final AsyncGifDecoder decoder;
    /**
     * Guarded by its own monitor because it is changed by callers of addCallback and
     * removeCallback and read from the decode thread.
     */
    private final ArrayList<Callback> callbacks = new ArrayList<Callback>();

    private final int width;
    private final int height;
    /**
     * Estimated memory of one sampled frame, computed once in the constructor.
     */
    private final int byteCount;

    /**
     * The decoder is created before the bounds are read but does not run until addCallback starts
     * it; its DecodeCallback routes each frame into notifyCallbacks.
     */
    public GifStreamImage(String path, float sampleSize) {
        this.decoder = new AsyncGifDecoder(path, sampleSize, new AsyncGifDecoder.DecodeCallback() {
            public void onFrameDecoded(Bitmap bitmap) {
                notifyCallbacks(bitmap);
            }
        });

        int originWidth = 0, originHeight = 0;
        BitmapFactory.Options options = BitmapUtils.createOptions();
        // Only the bounds are read; any failure is swallowed, leaving outWidth and outHeight as
        // they are, and computeByteCount returns 0 when either is not positive.
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
        } catch (Throwable e) {
        }
        originWidth = options.outWidth;
        originHeight = options.outHeight;

        // Example: with sampleSize 2, a 101 by 60 GIF gives width (int)(50.5 + 0.5) = 51 and
        // height 30.
        this.width = scaleDimension(originWidth, sampleSize);
        this.height = scaleDimension(originHeight, sampleSize);
        this.byteCount = computeByteCount(originWidth, originHeight, sampleSize);
    }

    public GifStreamImage(String path) {
        this(path, 1.0f);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getByteCount() {
        return byteCount;
    }

    @Override
    public void recycle() {
        // Stopping only posts a quit to the decode thread; isRecycled reads the decoder's finished
        // flag, which stop does not set.
        decoder.stop();
    }

    @Override
    public boolean isRecycled() {
        // True once a decode produced no frame or threw, after which no further decode is posted.
        return !decoder.hasMoreFrames();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            synchronized (callbacks) {
                if (!callbacks.contains(callback)) {
                    // Duplicates are ignored; only the change from no callbacks to one starts
                    // decoding, and start does nothing while a handler already exists.
                    boolean isEmpty = callbacks.isEmpty();
                    callbacks.add(callback);
                    if (isEmpty) {
                        decoder.start();
                    }
                }
            }
        }
    }

    public void removeCallback(Callback callback) {
        if (callback != null) {
            synchronized (callbacks) {
                if (callbacks.contains(callback)) {
                    boolean isEmpty = callbacks.isEmpty();
                    callbacks.remove(callback);
                    // Decoding stops when the last callback goes, and a later addCallback starts
                    // it again on a new thread.
                    if (!isEmpty && callbacks.isEmpty()) {
                        decoder.stop();
                    }
                }
            }
        }
    }

    /** A decoded frame of the image: its callbacks get it. */
    public static void deliverFrame(GifStreamImage image, Bitmap bitmap) {
        image.notifyCallbacks(bitmap);
    }

    private void notifyCallbacks(Bitmap bitmap) {
        Callback[] cache = null;
        // Listeners are copied under the lock and called outside it, so a callback can add or
        // remove listeners without a ConcurrentModificationException and without holding the lock
        // while it runs.
        synchronized (callbacks) {
            int count = callbacks.size();
            if (count > 0) {
                final Callback[] arr = new Callback[count];
                cache = callbacks.toArray(arr);
            }
        }
        if (cache != null) {
            for (Callback callback : cache) {
                if (callback != null) {
                    callback.onBitmapReady(bitmap);
                }
            }
        }
    }

    /**
     * Sample sizes below 1 are treated as 1, so nothing is scaled up; adding 0.5 before the cast
     * rounds to nearest for non-negative values.
     */
    private static int scaleDimension(int originValue, float sampleSize) {
        sampleSize = sampleSize < 1 ? 1.0f : sampleSize;
        return (int) ((float) originValue / sampleSize + 0.5f);
    }

    private static int computeByteCount(int width, int height, float sampleSize) {
        int byteCount = 0;
        sampleSize = sampleSize < 1 ? 1.0f : sampleSize;
        // Example: 200 by 100 at sampleSize 2 becomes 100 by 50, giving 100 * 50 * 4 = 20000
        // bytes; a side that is not positive gives 0.
        width = width > 0 ? (int) ((float) width / sampleSize + 0.5f) : 0;
        height = height > 0 ? (int) ((float) height / sampleSize + 0.5f) : 0;
        if (width > 0 && height > 0) {
            byteCount = width * height * BYTES_PER_PIXEL;
        }
        return byteCount;
    }

    /**
     * Drives a GifStreamDecoder on its own HandlerThread: each MSG_DECODE decodes one frame,
     * reports it and schedules the next, while MSG_QUIT releases the decoder and quits the
     * thread's looper.
     */
    public static final class AsyncGifDecoder {

        private static final AtomicInteger threadCounter = new AtomicInteger(0);
        private static final long DELAY_OFFSET_MS = 5; // 補償延時誤差

        private static final int MSG_DECODE = 0;
        private static final int MSG_QUIT = 1;

        private final GifStreamDecoder gifDecoder;
        private final String path;
        private final float sampleSize;
        private final DecodeCallback callback;
        /**
         * Null while not running; start, stop and scheduleDecode check it under this object's
         * monitor to decide whether a new thread is needed.
         */
        private BaseHandler handler;
        /**
         * Set once no frame could be produced and never reset afterwards.
         */
        private boolean finished = false;
        private static final int MSG_DECODE_FRAME = 0;

        public AsyncGifDecoder(String path, float sampleSize, DecodeCallback callback) {
            this(path, sampleSize, callback, false);
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * With prefetchFirstFrame, the first frame is decoded on the calling thread and delivered
         * before the constructor returns, and the decode thread is created to handle the following
         * frames.
         */
        public AsyncGifDecoder(String path, float sampleSize, DecodeCallback callback, boolean prefetchFirstFrame) {
            AssertUtils.assertTrue(!isEmptyPath(path));
            this.path = path;
            this.sampleSize = sampleSize;
            this.callback = callback;
            this.gifDecoder = new GifStreamDecoder(this.path);
            if (prefetchFirstFrame) {
                // 先不异步解码了，直接同步调用解第一帧
                long millis = SystemClock.uptimeMillis();
                GifStreamDecoder.GifFrame frame = decodeNextFrame();
                millis = SystemClock.uptimeMillis() - millis;

                if (frame != null) {
                    notifyCallback(frame.bitmap);
                    // Example: a frame with a 100 ms delay that took 30 ms to decode is followed
                    // after 100 - 30 - 5 = 65 ms; Handler treats a negative delay as zero.
                    long delay = frame.delay - millis - DELAY_OFFSET_MS;
                    scheduleDecode(delay);
                }
            }
        }

        /**
         * Does nothing while a handler exists; otherwise the first decode runs at once on a new
         * thread.
         */
        public synchronized void start() {
            if (handler == null) {
                scheduleDecode(0);
            }
        }

        public synchronized void stop() {
            // 通知解码线程去释放解码器并退出
            if (handler != null) {
                // Pending decodes are removed before the quit is posted, so no queued frame is
                // decoded ahead of it.
                handler.removeMessages(MSG_DECODE);
                handler.removeMessages(MSG_QUIT);
                handler.sendEmptyMessage(MSG_QUIT);
                // 清除掉引用，以便下次可以继续启动
                handler = null;
            }
        }

        private synchronized void scheduleDecode(long delay) {
            if (handler == null) {
                // Each run gets a distinct thread name from the shared counter.
                handler = createHandler("decode-" + threadCounter.getAndIncrement());
            }
            handler.sendEmptyMessageDelayed(MSG_DECODE, delay);
        }

        public boolean hasMoreFrames() {
            return !finished;
        }

        /** Runs a message of the decode thread's handler (decode the next frame, or quit). */
        public static boolean dispatchMessage(AsyncGifDecoder decoder, BaseHandler handler, Message msg) {
            return decoder.handleMessage(handler, msg);
        }

        /**
         * Uses the handler passed in rather than the field, because stop may already have cleared
         * the field or a new start may have replaced it.
         */
        private boolean handleMessage(BaseHandler handler, Message msg) {
            switch (msg.what) {
                case MSG_DECODE:
                    long millis = SystemClock.uptimeMillis();
                    GifStreamDecoder.GifFrame frame = decodeNextFrame();
                    millis = SystemClock.uptimeMillis() - millis;
                    // NOTE: 回调都在解码线程中调用，不要在回调中阻塞
                    if (frame != null) {
                        notifyCallback(frame.bitmap);
                        long delay = frame.delay - millis - DELAY_OFFSET_MS;
                        // A null frame ends the chain: nothing is reposted and finished is already
                        // set.
                        handler.sendEmptyMessageDelayed(MSG_DECODE, delay);
                    }
                    break;
                case MSG_QUIT:
                    releaseDecoder();
                    // The release runs on the decode thread after any decode already in progress,
                    // and quitting the looper lets the HandlerThread finish.
                    Looper looper = handler.getLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private GifStreamDecoder.GifFrame decodeNextFrame() {
            GifStreamDecoder.GifFrame frame = null;
            try {
                // Locking the decoder keeps nextFrame and release from overlapping; during
                // prefetch nextFrame runs on the constructing thread.
                synchronized (gifDecoder) {
                    frame = gifDecoder.nextFrame();
                }
                // 在解码线程中按采样比例同步缩略帧
                float sampleSize = this.sampleSize;
                // Example: a 300 by 200 frame at sampleSize 2.5 is scaled to 120 by 80 without
                // filtering; if scaling throws, the unscaled frame is still returned because frame
                // is replaced only afterwards.
                if (frame != null && frame.bitmap != null && sampleSize > 1.0f) {
                    int newWidth = (int) ((float) frame.bitmap.getWidth() / sampleSize + 0.5f);
                    int newHeight = (int) ((float) frame.bitmap.getHeight() / sampleSize + 0.5f);
                    Bitmap bitmap = Bitmap.createScaledBitmap(frame.bitmap, newWidth, newHeight, false);
                    // createScaledBitmap can return the source itself when the size is unchanged,
                    // and then the original frame is kept.
                    if (bitmap != null && bitmap != frame.bitmap) {
                        frame = new GifStreamDecoder.GifFrame(bitmap, frame.delay);
                    }
                }
            } catch (Throwable thr) {
                // Errors are reported, not rethrown, so the handler keeps running; a failure
                // before a frame was read leaves it null and marks decoding finished.
                ImageManagerEnv.getInstance().reportError(thr);
            }
            if (frame == null || frame.bitmap == null) {
                finished = true;
            }
            return frame;
        }

        private void releaseDecoder() {
            synchronized (gifDecoder) {
                gifDecoder.release();
            }
        }

        private void notifyCallback(Bitmap bitmap) {
            if (bitmap != null && callback != null) {
                callback.onFrameDecoded(bitmap);
            }
        }

        private BaseHandler createHandler(String name) {
            // Each start after a stop creates a new background-priority thread; getLooper waits
            // until that thread's looper is ready.
            HandlerThread thread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            return new BaseHandler(thread.getLooper()) {
                protected boolean dispatchMessage(BaseHandler handler, Message msg) {
                    // Messages reach handleMessage with this handler as the argument, so
                    // rescheduling and quitting act on the thread that received them.
                    return AsyncGifDecoder.this.handleMessage(handler, msg);
                }
            };
        }

        private static boolean isEmptyPath(String path) {
            return path == null || path.length() == 0;
        }

        public interface DecodeCallback {
            void onFrameDecoded(Bitmap frame);
        }


        private static boolean isNullOrEmpty(String s) {
            return (s == null || s.length() == 0);
        }
    }
}
