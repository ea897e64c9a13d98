/*
 * Crops an image to the largest centered region that has the requested aspect ratio, using
 * BitmapRegionDecoder so only that region is decoded, with an integer sample size that shrinks it
 * toward the requested width. centerCrop works on a decoder the caller owns. centerCropFile and
 * centerCropFileScaled open a decoder from a path and recycle it. cropFileAsync passes a new
 * decoder and the listener to ImageCropTask. An OutOfMemoryError during decoding yields null.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import java.io.IOException;

import mqq.app.MobileQQ;

import unnamed.ImageCropTask;

/**
 * 利用解析器的性质，实现大图的局部，居中裁切
 */
@SuppressLint("NewApi")
public class ImageCenterCropHelper {

    private ImageCenterCropHelper(){
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    /**
     * The caller keeps ownership of the decoder, and it is not recycled here.
     */
    public static Bitmap centerCrop(BitmapRegionDecoder decoder, int width, int height) {
        return cropCenter(decoder, width, height);
    }

    public interface OnCropProcessListener {
        /**
         * 裁切开始
         */
        void onCropStart();

        /**
         * 成功裁切完成
         */
        void onCropFinished(Bitmap cropped);
    }

    /**
     * 异步对文件进行居中裁切
     *
     * @param listener  回调
     * @throws IOException
     */
    public static void cropFileAsync(String imagePath, int width, int height, OnCropProcessListener listener) throws IOException {
        // The decoder goes to ImageCropTask and is not recycled in this method.
        cropAsync(BitmapRegionDecoder.newInstance(imagePath, true), width, height, listener);
    }

    /**
     * 单独解析部分图片，并且进行缩放
     */
    public static Bitmap centerCropFile(String imagePath, int width, int height) throws IOException {
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imagePath, true);
        try {
            return cropCenter(decoder, width, height);
        } finally {
            // Runs even when cropCenter throws, so the decoder is always released.
            decoder.recycle();
        }
    }

    private static void cropAsync(BitmapRegionDecoder decoder, int width, int height, OnCropProcessListener listener) {
        new ImageCropTask(listener, decoder, width, height).execute();
    }

    /**
     * Example with a wider source: a 4000x3000 image (ratio 1.33) cropped to 200x200 (ratio 1)
     * gives newWidth 3000 and left 500, so the rect is 500..3500 by 0..3000. Example with a taller
     * source: 1000x2000 (0.5) cropped to 300x200 (1.5) gives newHeight 666, top 667 and bottom
     * 1333. When the ratios are equal, the whole image is used.
     */
    private static Bitmap cropCenter(BitmapRegionDecoder decoder, int width, int height) {
        int cWidth = decoder.getWidth();
        int cHeight = decoder.getHeight();
        Bitmap cropped = null;

        float oRatio = (float) cWidth * 1.0f / (float) cHeight;
        float cRatio = (float) width * 1.0f / height;
        int left = 0, top = 0, right = 0, bottom = 0;
        int newHeight = 0, newWidth = 0;
        if (oRatio < cRatio) {
            newHeight = (int) ((float) cWidth / cRatio);
            top = (cHeight - newHeight) / 2;
            right = cWidth;
            bottom = top + newHeight;
        } else if (oRatio > cRatio) {
            newWidth = (int) ((float) cHeight * cRatio);
            left = (cWidth - newWidth) / 2;
            right = left + newWidth;
            bottom = cHeight;
        } else if (oRatio == cRatio) {
            right = cWidth;
            bottom = cHeight;
        }
        Rect rect = new Rect(left, top, right, bottom);
        BitmapFactory.Options ops = new BitmapFactory.Options();
        // Integer division, so 3000/200 gives 15. BitmapFactory rounds the sample size down to a
        // power of two and treats values of 1 or less as 1, so the result can be larger than the
        // requested size.
        ops.inSampleSize = rect.width() / width;
        try {
            cropped = decoder.decodeRegion(rect, ops);
            FLog.debug("ImageCenterCropHelper", String.format("org=%s*%s, cropped=%s*%s, sampleSize=%s",
                    cWidth, cHeight, cropped.getWidth(), cropped.getHeight(), ops.inSampleSize));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return cropped;
    }


    /**
     * Same crop as cropCenter, except that when height is trimmed the leftover is divided by y
     * instead of 2. y=2 centers the crop, and a larger y moves it toward the top: a leftover of
     * 1000 with y=4 gives top 250. Width trimming is always centered.
     */
    public static Bitmap centerCropFileScaled(String imagePath, int width, int height, int y) throws IOException {
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imagePath, true);
        int cWidth = decoder.getWidth();
        int cHeight = decoder.getHeight();
        Bitmap cropped = null;

        float oRatio = (float) cWidth * 1.0f / (float) cHeight;
        float cRatio = (float) width * 1.0f / height;
        int left = 0,top = 0,right = 0,bottom = 0;
        int newHeight = 0,newWidth = 0;
        if (oRatio < cRatio) {
            newHeight = (int)((float)cWidth / cRatio);
            top = (cHeight - newHeight) / y;
            right = cWidth;
            bottom = top + newHeight;
        } else if (oRatio > cRatio) {
            newWidth = (int)((float)cHeight * cRatio);
            left = (cWidth - newWidth) / 2;
            right = left + newWidth;
            bottom = cHeight;
        } else if (oRatio == cRatio) {
            right = cWidth;
            bottom = cHeight;
        }
        Rect rect = new Rect(left, top, right, bottom);
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = rect.width() / width;
        try {
            cropped = decoder.decodeRegion(rect, ops);
            FLog.debug("ImageCenterCropHelper", String.format("org=%s*%s, cropped=%s*%s, sampleSize=%s",
                    cWidth, cHeight, cropped.getWidth(), cropped.getHeight(), ops.inSampleSize));

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        decoder.recycle();
        return cropped;
    }
}
