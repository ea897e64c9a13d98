package com.syteria.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.syteria.util.QZLog;

/**
 * Pictures of the video being trimmed. prepareFrames opens it for the frame strip (each frame
 * scaled to dstWidth x dstHeight, then the frameWidth x frameHeight part at offsetX, offsetY kept);
 * prepareVideo opens it for pictures at the video's shown size (the cover). A prepare answers 0 when
 * the video could be opened, else a negative code.
 */
public final class ThumbnailUtils {
    private static final String TAG = "ThumbnailUtils";

    public static final int OK = 0;
    public static final int ERROR_OPEN = -1;
    public static final int ERROR_ARGUMENT = -2;

    private static MediaMetadataRetriever frameRetriever;
    private static int dstWidth;
    private static int dstHeight;
    private static int offsetX;
    private static int offsetY;
    private static int frameWidth;
    private static int frameHeight;

    private static MediaMetadataRetriever videoRetriever;
    private static int videoWidth;
    private static int videoHeight;

    private ThumbnailUtils() {
    }

    public static synchronized int prepareFrames(String path, int dstW, int dstH, int offX, int offY, int frameW, int frameH) {
        if (path == null || dstW <= 0 || dstH <= 0 || frameW <= 0 || frameH <= 0) {
            return ERROR_ARGUMENT;
        }
        MediaMetadataRetriever retriever = open(path);
        if (retriever == null) {
            return ERROR_OPEN;
        }
        release(frameRetriever);
        frameRetriever = retriever;
        dstWidth = dstW;
        dstHeight = dstH;
        offsetX = offX;
        offsetY = offY;
        frameWidth = frameW;
        frameHeight = frameH;
        return OK;
    }

    public static synchronized int prepareVideo(String path, int width, int height) {
        if (path == null || width <= 0 || height <= 0) {
            return ERROR_ARGUMENT;
        }
        MediaMetadataRetriever retriever = open(path);
        if (retriever == null) {
            return ERROR_OPEN;
        }
        release(videoRetriever);
        videoRetriever = retriever;
        videoWidth = width;
        videoHeight = height;
        return OK;
    }

    /** The picture of the video between startMs and endMs at the prepared video size, or null. */
    public static synchronized Bitmap getFrame(long startMs, long endMs) {
        Bitmap frame = grab(videoRetriever, startMs, endMs);
        if (frame == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(frame, videoWidth, videoHeight, true);
        if (scaled != frame) {
            frame.recycle();
        }
        return scaled;
    }

    /** The frame of the strip between startMs and endMs (scaled and cut as prepared), or null. */
    public static synchronized Bitmap getThumbnailFrame(long startMs, long endMs) {
        Bitmap frame = grab(frameRetriever, startMs, endMs);
        if (frame == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(frame, dstWidth, dstHeight, true);
        if (scaled != frame) {
            frame.recycle();
        }
        int w = Math.min(frameWidth, scaled.getWidth() - offsetX);
        int h = Math.min(frameHeight, scaled.getHeight() - offsetY);
        if (w <= 0 || h <= 0) {
            return scaled;
        }
        Bitmap cut = Bitmap.createBitmap(scaled, offsetX, offsetY, w, h);
        if (cut != scaled) {
            scaled.recycle();
        }
        return cut;
    }

    /** Closes the video. */
    public static synchronized void release() {
        release(frameRetriever);
        release(videoRetriever);
        frameRetriever = null;
        videoRetriever = null;
    }

    private static Bitmap grab(MediaMetadataRetriever retriever, long startMs, long endMs) {
        if (retriever == null) {
            return null;
        }
        try {
            Bitmap frame = retriever.getFrameAtTime(startMs * 1000L, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            if (frame == null && endMs > startMs) {
                frame = retriever.getFrameAtTime(startMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            }
            return frame;
        } catch (RuntimeException e) {
            QZLog.w(TAG, "no frame at " + startMs + ": " + e);
            return null;
        }
    }

    private static MediaMetadataRetriever open(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever;
        } catch (RuntimeException e) {
            QZLog.w(TAG, "cannot open " + path + ": " + e);
            release(retriever);
            return null;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }
}
