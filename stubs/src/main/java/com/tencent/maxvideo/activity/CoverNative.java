// Stand-in for the outside video SDK's cover reader: reads a frame back from a ".vf" file as the
// AVCodec stand-in writes it (records of frame index, width, height, format, length and the raw
// YUV 4:2:0 bytes). Plain Java, no native code.
package com.tencent.maxvideo.activity;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CoverNative {
    private static final String TAG = "CoverNative";
    /** The camera's planar YV12 format; every other format is read as semi-planar (NV21). */
    private static final int FORMAT_YV12 = 842094169;

    private static final Map<Long, VfFile> OPEN = new HashMap<Long, VfFile>();
    private static long nextHandle = 1;

    private CoverNative() {
    }

    /** One frame record's place in the file. */
    private static final class Frame {
        long offset;
        int width;
        int height;
        int format;
        int length;
    }

    private static final class VfFile {
        final RandomAccessFile file;
        final TreeMap<Integer, Frame> frames = new TreeMap<Integer, Frame>();

        VfFile(RandomAccessFile file) {
            this.file = file;
        }
    }

    /** Opens the file and indexes its frames; 0 when it is missing, unreadable or holds no frame. */
    public static long openFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            VfFile vf = new VfFile(raf);
            long size = raf.length();
            long pos = 0;
            while (pos + 20 <= size) {
                raf.seek(pos);
                int index = raf.readInt();
                Frame frame = new Frame();
                frame.width = raf.readInt();
                frame.height = raf.readInt();
                frame.format = raf.readInt();
                frame.length = raf.readInt();
                frame.offset = pos + 20;
                if (frame.length < 0 || frame.offset + frame.length > size) {
                    break;
                }
                vf.frames.put(index, frame);
                pos = frame.offset + frame.length;
            }
            if (vf.frames.isEmpty()) {
                raf.close();
                return 0;
            }
            synchronized (OPEN) {
                long handle = nextHandle++;
                OPEN.put(handle, vf);
                return handle;
            }
        } catch (IOException e) {
            Log.e(TAG, "openFile " + path, e);
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                    // already failing
                }
            }
            return 0;
        }
    }

    /**
     * Copies frame frameIndex (or the last frame before it) into data as YUV 4:2:0 of width x
     * height, scaling it when it was stored at another size. outSize, when given, gets the stored
     * width and height. False when the handle or frame is unknown or data is too small.
     */
    public static boolean getFrameYuv(long handle, int[] outSize, int frameIndex, byte[] data, int width, int height) {
        VfFile vf;
        synchronized (OPEN) {
            vf = OPEN.get(handle);
        }
        if (vf == null || data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return false;
        }
        synchronized (vf) {
            Map.Entry<Integer, Frame> entry = vf.frames.floorEntry(frameIndex);
            if (entry == null) {
                entry = vf.frames.firstEntry();
            }
            Frame frame = entry.getValue();
            if (outSize != null && outSize.length >= 2) {
                outSize[0] = frame.width;
                outSize[1] = frame.height;
            }
            byte[] src = new byte[frame.length];
            try {
                vf.file.seek(frame.offset);
                vf.file.readFully(src);
            } catch (IOException e) {
                Log.e(TAG, "getFrameYuv " + frameIndex, e);
                return false;
            }
            if (frame.width == width && frame.height == height) {
                System.arraycopy(src, 0, data, 0, Math.min(src.length, width * height * 3 / 2));
                return true;
            }
            if (frame.width <= 0 || frame.height <= 0 || src.length < frame.width * frame.height * 3 / 2) {
                return false;
            }
            scale(src, frame.width, frame.height, frame.format == FORMAT_YV12, data, width, height);
            return true;
        }
    }

    public static void closeFile(long handle) {
        VfFile vf;
        synchronized (OPEN) {
            vf = OPEN.remove(handle);
        }
        if (vf != null) {
            try {
                vf.file.close();
            } catch (IOException e) {
                Log.w(TAG, "closeFile", e);
            }
        }
    }

    /** Nearest-neighbour scaling of a 4:2:0 frame, keeping its layout. */
    private static void scale(byte[] src, int sw, int sh, boolean planar, byte[] dst, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            int sy = y * sh / dh;
            for (int x = 0; x < dw; x++) {
                dst[y * dw + x] = src[sy * sw + x * sw / dw];
            }
        }
        int scw = sw / 2;
        int sch = sh / 2;
        int dcw = dw / 2;
        int dch = dh / 2;
        if (planar) {
            for (int plane = 0; plane < 2; plane++) {
                int so = sw * sh + plane * scw * sch;
                int d0 = dw * dh + plane * dcw * dch;
                for (int y = 0; y < dch; y++) {
                    int sy = y * sch / dch;
                    for (int x = 0; x < dcw; x++) {
                        dst[d0 + y * dcw + x] = src[so + sy * scw + x * scw / dcw];
                    }
                }
            }
        } else {
            int so = sw * sh;
            int d0 = dw * dh;
            for (int y = 0; y < dch; y++) {
                int sy = y * sch / dch;
                for (int x = 0; x < dcw; x++) {
                    int sx = x * scw / dcw;
                    dst[d0 + y * dw + 2 * x] = src[so + sy * sw + 2 * sx];
                    dst[d0 + y * dw + 2 * x + 1] = src[so + sy * sw + 2 * sx + 1];
                }
            }
        }
    }
}
