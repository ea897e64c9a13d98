// Stand-in for the host messenger app's picture helpers of the video recorder.
package com.tencent.mobileqq.shortvideo.util;

/**
 * Picture helpers of the recorder.
 */
public class ImageUtil {
    /**
     * Converts a {@code width} x {@code height} frame in NV21 (the camera's YUV: a Y plane, then
     * interleaved V and U at half resolution) to ARGB pixels in {@code out}.
     */
    public static void yuvToRgb(int[] out, byte[] yuv, int width, int height) {
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int yp = j * width + i;
                int y = (0xff & yuv[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0 && uvp + 1 < yuv.length) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                r = Math.max(0, Math.min(262143, r));
                g = Math.max(0, Math.min(262143, g));
                b = Math.max(0, Math.min(262143, b));
                out[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
    }
}
