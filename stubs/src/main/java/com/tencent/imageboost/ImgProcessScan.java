// Stand-in for the outside image processing SDK's scan helper: turns ARGB pixels into the 8-bit
// luminance image a code scanner reads. Plain Java, no native code.
package com.tencent.imageboost;

public final class ImgProcessScan {
    private ImgProcessScan() {
    }

    /** gray[i] = luminance of pixels[i] (0.30 R + 0.59 G + 0.11 B), for width x height pixels. */
    public static void convertToGray(int[] pixels, byte[] gray, int width, int height) {
        int n = width * height;
        if (pixels == null || gray == null || n <= 0 || pixels.length < n || gray.length < n) {
            throw new IllegalArgumentException("buffers do not hold " + width + "x" + height + " pixels");
        }
        for (int i = 0; i < n; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            gray[i] = (byte) ((77 * r + 151 * g + 28 * b) >> 8);
        }
    }
}
