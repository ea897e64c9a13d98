package com.syteria.component.cache.image.request;

import com.syteria.component.cache.image.ImageCacheService.Entry;
import com.syteria.component.thread.ThreadPool$Job;
import com.syteria.util.AssertUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Base for jobs that turn a cache entry into an ImageResult. The entry and callback are fixed at
 * construction.
 */
public abstract class ImageRequest implements ThreadPool$Job {

    private final ImageCacheService.Entry entry;
    private final ImageRequest$Callback callback;

    public ImageRequest(ImageCacheService.Entry entry, ImageRequest$Callback callback) {
        // Both arguments must be non-null, because the getters hand them out without checking.
        AssertUtil.assertTrue(entry != null && callback != null);
        this.entry = entry;
        this.callback = callback;
    }

    protected final ImageCacheService.Entry getEntry() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPxqObTwCiYUcZUKunp44G1amco4GzLZN0Aic7NKOvsaj", 0);
        return entry;
    }

    protected final ImageRequest$Callback getCallback() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talka91hyY9GcRPxqObTwCiYUcZUKunp44G1a4JKUgRhUMaDW3QsT4ykP2LsIarWCOlUc=", 0);
        return callback;
    }
}
