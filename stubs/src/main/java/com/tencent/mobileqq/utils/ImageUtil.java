// Stand-in for the host messenger app's image helpers (com.tencent.mobileqq.utils.ImageUtil).
package com.tencent.mobileqq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/** Decoding and orientation of image files. */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Rotation in degrees that the file's EXIF orientation asks for (0 when it has none). */
    public static int getImageDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Decodes the file scaled down by a power of two so that its shorter side stays at least
     * minSideLength (-1: no limit) and it has at most maxNumOfPixels pixels (-1: no limit); null
     * when it cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int minSideLength, int maxNumOfPixels) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, minSideLength, maxNumOfPixels);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static int sampleSize(int width, int height, int minSideLength, int maxNumOfPixels) {
        int sample = 1;
        while (true) {
            int w = width / (sample * 2);
            int h = height / (sample * 2);
            boolean pixelsTooMany = maxNumOfPixels > 0 && (long) (width / sample) * (height / sample) > maxNumOfPixels;
            boolean sideStillLong = minSideLength < 0 || Math.min(w, h) >= minSideLength;
            if (pixelsTooMany && sideStillLong && w > 0 && h > 0) {
                sample *= 2;
            } else {
                return sample;
            }
        }
    }
}
