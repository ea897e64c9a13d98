package com.syteria.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syteria.component.thread.ThreadPool;
import com.syteria.util.QZLog;

/**
 * Bitmap decoding that a job can stop: a cancelled job stops the decoder (the options' request
 * to cancel) and gets null.
 */
public class DecodeUtils {

    private static final String TAG = "DecodeUtils";

    private DecodeUtils() {
    }

    /** Stops the decoding with these options when the job is cancelled. */
    private static void watch(ThreadPool.JobContext jc, final BitmapFactory.Options options) {
        if (jc == null || options == null) {
            return;
        }
        jc.setCancelListener(new ThreadPool.CancelListener() {
            @Override
            public void onCancel() {
                options.requestCancelDecode();
            }
        });
    }

    private static void unwatch(ThreadPool.JobContext jc) {
        if (jc != null) {
            jc.setCancelListener(null);
        }
    }

    /** The size (and type) of the picture file without decoding it; outWidth -1 when unreadable. */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        options.inJustDecodeBounds = false;
        return options;
    }

    /** Reads the size of the picture file into the options. */
    public static void decodeBounds(ThreadPool.JobContext jc, String path, BitmapFactory.Options options) {
        if (options == null || path == null) {
            return;
        }
        options.inJustDecodeBounds = true;
        watch(jc, options);
        try {
            BitmapFactory.decodeFile(path, options);
        } finally {
            unwatch(jc);
            options.inJustDecodeBounds = false;
        }
    }

    public static Bitmap decodeFile(ThreadPool.JobContext jc, String path, BitmapFactory.Options options) {
        if (path == null || (jc != null && jc.isCancelled())) {
            return null;
        }
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        watch(jc, opts);
        try {
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            QZLog.e(TAG, "out of memory decoding " + path);
            return null;
        } finally {
            unwatch(jc);
        }
    }

    public static Bitmap decodeBytes(ThreadPool.JobContext jc, byte[] data, int offset, int length,
            BitmapFactory.Options options) {
        if (data == null || (jc != null && jc.isCancelled())) {
            return null;
        }
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        watch(jc, opts);
        try {
            return BitmapFactory.decodeByteArray(data, offset, length, opts);
        } catch (OutOfMemoryError e) {
            QZLog.e(TAG, "out of memory decoding " + length + " bytes");
            return null;
        } finally {
            unwatch(jc);
        }
    }
}
