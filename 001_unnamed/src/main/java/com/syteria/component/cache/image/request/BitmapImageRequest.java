/*
 * Decodes one cache entry into an image result as a thread-pool job, checking the job's cancel
 * flag along the way. It returns the callback's in-memory image when there is one. Otherwise it
 * decodes encoded bytes that the callback reads into a pooled buffer, and if that yields nothing,
 * it decodes the entry's local file at the entry's sample size. A downsampled file decode is
 * compressed and written back through the callback, so a later run can find it on the byte path.
 * Bitmaps that SliceBitmap.needSlice accepts are wrapped as sliced images and the source bitmap is
 * recycled.
 */
package com.syteria.component.cache.image.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.ImageCacheService.Entry;
import com.syteria.component.cache.image.ImageResult;
import com.syteria.component.cache.image.model.BitmapImage;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.cache.image.model.SlicefBitmapImage;
import com.syteria.component.thread.ThreadPool;
import com.syteria.component.thread.ThreadPool.JobContext;
import com.syteria.util.image.DecodeUtils;
import com.syteria.util.image.ImageUtil;
import com.tencent.image.SliceBitmap;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.config.service.QzoneConfig;
import common.qzone.component.cache.common.BytesBufferPool;

/**
 * Decodes one cache entry into a bitmap image. It tries the cached image first, then bytes from
 * the callback's store, then the entry's local file.
 */
public class BitmapImageRequest extends ImageRequest {

    public BitmapImageRequest(ImageCacheService.Entry entry, ImageRequest.Callback callback) {
        super(entry, callback);
    }

    /**
     * RGB_565 stores two bytes per pixel and keeps no alpha, half the memory of ARGB_8888; the
     * byte decode and the file decode both use it.
     */
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

    @Override
    public ImageResult run(ThreadPool.JobContext jc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRP9pJdkfstRUCc9X7jQkOZ2nadpfzEGZj0I2GVlmQO5mnG+EjLvM9e2UuwhqtYI6VRw==", 0);
        ImageResult result = new ImageResult();
        // A cancelled job gets back an empty result, with neither image nor error.
        if (jc.isCancelled()) {
            return result;
        }
        ImageCacheService.Entry entry = this.getEntry();
        Image cache = this.getCallback().getCachedImage(entry);
        // A cache hit returns before prepare() and before any buffer is taken from the pool.
        if (cache != null) {
            result.setImage(cache);
            return result;
        }
        // no cache, we need to decode it now.
        entry.prepare();
        jc.setMode(1);

        // One options object serves the byte decode and then the file decode; only inSampleSize is
        // added between them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = DEFAULT_CONFIG;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = true;
        //将密度强制为160, 不要根据系统分辨率缩放
        if (entry.options != null && entry.options.fixedDensity) {
            //强制修改
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
            options.inScreenDensity = DisplayMetrics.DENSITY_DEFAULT;
        }

        // The buffer comes from the callback's pool and goes back in the finally block on every
        // exit from this try, including the early returns for cancellation and success.
        BytesBufferPool.BytesBuffer buffer = this.getCallback().obtainBuffer();
        try {
            // A false return means the byte cache has nothing for this entry, and the code moves
            // on to the file. Bytes written back below come from a bitmap already decoded at
            // entry.sampleSize, which is why inSampleSize is still unset for this decode.
            boolean flag = this.getCallback().readBytes(entry, buffer);

            // A cancel after the read returns an empty result; the finally block still releases
            // the buffer.
            if (jc.isCancelled()) {
                return result;
            }

            if (flag) {
                Bitmap bitmap = DecodeUtils.decodeBytes(jc, buffer.data, buffer.offset, buffer.length, options);
                if (bitmap != null) {
                    // With fixed density, the bitmap itself is also marked at 160, matching the
                    // densities set on the options above.
                    if (entry.options != null && entry.options.fixedDensity) {
                        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                    }
                    // Slicing needs API 11 or later. The source bitmap is recycled as soon as the
                    // SliceBitmap is built, so only the sliced image goes into the result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && SliceBitmap.needSlice(bitmap)) {
                        SliceBitmap sliceBitmap = new SliceBitmap(bitmap);
                        bitmap.recycle();
                        result.setImage(new SlicefBitmapImage(sliceBitmap));
                    } else {
                        result.setImage(new BitmapImage(bitmap));
                    }
                    return result;
                }
            }
        } catch (Throwable t) {
            // The error is only recorded and the file is still tried, so a result can carry both
            // this error and an image decoded from the file.
            result.setError(t);
        } finally {
            this.getCallback().releaseBuffer(buffer);
        }

        // bytes not found or not decodable, decode from the file (for a network picture, the
        // downloaded cache file)
        String key = entry.localPath;
        // Example: a sampleSize of 2 turns a 2000×1000 file into a 1000×500 bitmap; values of 1 or
        // less give full size.
        options.inSampleSize = entry.sampleSize;
        Bitmap bitmap = null;
        try {
            // If this throws, the error is recorded, bitmap stays null, and the result ends
            // without an image.
            bitmap = DecodeUtils.decodeFile(jc, key, options);
        } catch (Throwable t) {
            result.setError(t);
        }
        if (bitmap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && SliceBitmap.needSlice(bitmap)) {
                SliceBitmap sliceBitmap = new SliceBitmap(bitmap);
                bitmap.recycle();
                result.setImage(new SlicefBitmapImage(sliceBitmap));
            }else{
                // Cancellation is checked only on this branch; a cancelled job recycles the bitmap
                // and returns no image.
                boolean isStop = jc.isCancelled();
                if (isStop) {
                    bitmap.recycle();
                } else {
                    // ExifEnable defaults to 1 when the setting is absent, and only the value 1
                    // turns on the rotation fix for remote entries; the bitmap processExif returns
                    // replaces the decoded one.
                    int exifEnable = QzoneConfig.getInstance().getConfig("QZoneSetting", "ExifEnable", 1);
                    if (entry.isRemote() && exifEnable == 1) {
                        // 若载入的是远程图片，我们需要对它进行角度校正。
                        bitmap = ImageUtil.processExif(bitmap, key);
                    }
                    // Write-back happens only for a downsampled decode (sampleSize above 1) when
                    // the entry has options that do not ask to keep the original; entries with
                    // null options never write back. A cancel after compression recycles the
                    // bitmap and skips both the write and the image.
                    if (entry.sampleSize > 1 && entry.options != null && !entry.options.keepOriginal) {
                        byte[] bytes = ImageUtil.compressToBytes(bitmap);
                        if (jc.isCancelled()) {
                            bitmap.recycle();
                            return result;
                        }
                        this.getCallback().writeBytes(entry, bytes);
                    }
                    result.setImage(new BitmapImage(bitmap));
                }
            }
        }
        // When neither path produces a bitmap, the result has no image, and it has an error only
        // if one was thrown.
        return result;
    }
}
