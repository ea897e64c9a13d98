/*
 * Builds a streaming GIF image for one cache entry by handing the file path and sample size to
 * GifStreamImage, without decoding frames here. A cached image counts only if it is not recycled.
 * Cover-only entries, files over 10 MiB and a GifStreamImage constructor that throws all go to a
 * synchronous BitmapImageRequest with the same entry, callback and job context. That request's
 * result replaces this one.
 */
package com.syteria.component.cache.image.request;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.ImageCacheService.Entry;
import com.syteria.component.cache.image.ImageResult;
import com.syteria.component.cache.image.model.GifStreamImage;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.thread.ThreadPool;
import com.syteria.component.thread.ThreadPool.JobContext;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;

public final class GifStreamRequest extends ImageRequest {

    private static final int CHUNK_SIZE = 1024 * 1024; // 1M
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024; // 10M
    public GifStreamRequest(ImageCacheService.Entry entry, ImageRequest.Callback callback) {
        super(entry, callback);
    }

    @Override
    public ImageResult run(ThreadPool.JobContext jc) {
        ImageResult result = new ImageResult();
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPwBwzDpPfuqMKvAqqVKZxKIBW8JTn742OuWuOD4Uq1u8KoE1fMXTD0M=", 0);
        if (jc.isCancelled()) {
            return result;
        }
        ImageCacheService.Entry entry = this.getEntry();

        Image cache = this.getCallback().getCachedImage(entry);
        // A recycled cached image is passed over and a new one is built, so an image whose bitmaps
        // were freed is not handed out.
        if (cache != null && !cache.isRecycled()) {
            result.setImage(cache);
            return result;
        }

        // no usable cache, we need to decode it now.
        entry.prepare();
        if(entry.justCover){
            result= fallbackToBitmap(jc);
        }else if (MAX_FILE_SIZE > 0 && new File(entry.localPath).length() > MAX_FILE_SIZE) {
            // This is the same 10,485,760-byte limit as the frame-by-frame GIF request. A missing
            // file has length 0 and reaches the constructor, which is where it fails.
            result= fallbackToBitmap(jc);
        } else {
            jc.setMode(1);
            GifStreamImage gifImage = null;
            try {
                gifImage = new GifStreamImage(entry.localPath, entry.sampleSize);
            } catch (Throwable t) {
                // The error is recorded, then dropped when the fallback result replaces this one.
                result.setError(t);
            }

            // 解码失败，降级到普通的BitmapImageRequest
            if (gifImage == null) {
                result = fallbackToBitmap(jc);
            } else {
                result.setImage(gifImage);
            }
        }
        return result;
    }

    /**
     * The bitmap request runs on this thread and job context, so cancelling the job cancels the
     * fallback too.
     */
    private ImageResult fallbackToBitmap(ThreadPool.JobContext jc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPwBwzDpPfuqMKvAqqVKZxKIBW8JTn742Omweh+bQW6IlIUIkkC6+ktcqRnmFkPRlUi7CGq1gjpVH", 0);
        return new BitmapImageRequest(this.getEntry(), this.getCallback()).run(jc);
    }

}
