/*
 * Decodes a cached GIF file into an animated image of all its frames, each shrunk by the entry's
 * sample size and paired with its own delay. An image already in the callback's memory cache is
 * returned as is. Cover-only entries, files over 10 MiB, a decode that throws and a file with no
 * frames all go to a BitmapImageRequest for the same entry and callback, run on the same job
 * context. That request's result replaces this one.
 */
package com.syteria.component.cache.image.request;

import android.graphics.Bitmap;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.ImageCacheService.Entry;
import com.syteria.component.cache.image.ImageResult;
import com.syteria.component.cache.image.model.GifImage;
import com.syteria.component.cache.image.model.GifImage.Frame;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.thread.ThreadPool;
import com.syteria.component.thread.ThreadPool.JobContext;
import com.syteria.util.image.GifDecoder;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;
import java.io.FileInputStream;

public class GifImageRequest extends ImageRequest {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; larger files skip frame decoding.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    public GifImageRequest(ImageCacheService.Entry entry, ImageRequest.Callback callback) {
        super(entry, callback);
    }

    @Override
    public ImageResult run(ThreadPool.JobContext jc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPwBwzDpPfuqMTvzYE+69EECIB78N8EnjJ2KvXeOOql9YTLPCsQ73rQA=", 0);
        ImageResult result = new ImageResult();
        if (jc.isCancelled()) {
            return result;
        }
        ImageCacheService.Entry entry = this.getEntry();
        Image cache = this.getCallback().getCachedImage(entry);
        if (cache != null) {
            result.setImage(cache);
            return result;
        }

        // no cache, we need to decode it now.
        entry.prepare();

        GifImage gifImage = null;
        // Entries asking only for the cover (justCover) always take the bitmap route.
        if(entry.justCover){
            result = fallbackToBitmap(jc);
        }else if (MAX_FILE_SIZE > 0 && new File(entry.localPath).length() > MAX_FILE_SIZE) {
            // File.length() returns 0 for a missing file, so a missing file passes this check and
            // fails when the stream is opened, which also ends in the fallback.
            result = fallbackToBitmap(jc);
        } else {
            jc.setMode(1);
            // sampleSize divides each side of every frame; 1 or less leaves frames at full size.
            float scale = entry.sampleSize;
            try {
                GifDecoder gifDecoder = new GifDecoder();
                gifDecoder.read(new FileInputStream(entry.localPath));
                int frameCount = gifDecoder.getFrameCount();
                if (frameCount > 0) {
                    gifImage = new GifImage();
                    for (int i = 0; i < frameCount; i++) {
                        Bitmap bitmap = gifDecoder.getFrame(i);
                        if (scale > 1.0f) {
                            // Sizes round to the nearest pixel: a 301×200 frame at scale 2 becomes
                            // (int)(150.5 + 0.5) = 151 by (int)(100 + 0.5) = 100. Filtering is
                            // off.
                            Bitmap dst = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale + 0.5f), (int) (bitmap.getHeight() / scale + 0.5f), false);
                            // createScaledBitmap can hand back the source itself when the size
                            // does not change, so the source is recycled only when a separate
                            // bitmap came back.
                            if (dst == null || dst == bitmap) {
                                // scaling failed, use the original
                            } else {
                                bitmap.recycle();
                                bitmap = dst;
                            }
                        }
                        // The delay the decoder reports for frame i becomes that frame's interval.
                        int interval = gifDecoder.getDelay(i);
                        gifImage.addFrame(new GifImage.Frame(bitmap, interval));
                    }
                }
            } catch (Throwable t) {
                // The error goes on this result, but the fallback below replaces the whole result,
                // so the caller does not see it.
                result.setError(t);
                gifImage = null;
            }

            // 解码失败，降级到普通的BitmapImageRequest
            if (gifImage == null) {
                // A frameCount of 0 also lands here, because gifImage is created only when frames
                // exist.
                result = fallbackToBitmap(jc);
            } else {
                result.setImage(gifImage);
            }
        }
        return result;
    }

    /**
     * Runs a new BitmapImageRequest synchronously on this thread. It checks cancellation and the
     * memory cache again and calls entry.prepare() a second time.
     */
    private ImageResult fallbackToBitmap(ThreadPool.JobContext jc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPwBwzDpPfuqMTvzYE+69EECPzR8fhO17LLNGzY2zDK/k6I5lNU+YzhiCYB2MeE6B+w==", 0);
        return new BitmapImageRequest(this.getEntry(), this.getCallback()).run(jc);
    }
}
