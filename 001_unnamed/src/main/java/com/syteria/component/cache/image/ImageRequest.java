/*
 * Pairs an image URL with its options and a load listener. Instances come from a pool shared by
 * all threads under sPoolLock: obtain() reuses a freed request or builds one, and recycle() clears
 * it and returns it, up to 100 kept.
 */
package com.syteria.component.cache.image;

import android.text.TextUtils;

import com.syteria.utils.AssertUtil;

public class ImageRequest {
    private static final int POOL_MAX = 100;
    private static final Object sPoolLock = new Object();
    private static ImageRequest sPool;
    private static int sPoolSize = 0;
    private ImageRequest nextInPool;
    public ImageLoader.ImageLoadListener listener;
    public ImageOptions options;
    public String url;

    public ImageRequest(String url, ImageOptions options, ImageLoader.ImageLoadListener listener) {
        AssertUtil.assertTrue(!TextUtils.isEmpty(url));
        this.url = url;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Needs the same URL and the same listener instance. When both sides have options, their
        // group values must also match; a null options on either side skips the group check.
        return this == o ? true : (o == null || !(o instanceof ImageRequest)) ? ImageOptions.DEFAULT_FLAG_A : (this.options == null || ((ImageRequest) o).options == null || this.options.group == ((ImageRequest) o).options.group) ? this.url.equals(((ImageRequest) o).url) && this.listener == ((ImageRequest) o).listener : ImageOptions.DEFAULT_FLAG_A;
    }

    @Override
    public int hashCode() {
        // Leaves out options, so requests equal by URL and listener hash alike whatever their
        // group.
        return ((this.url.hashCode() + 527) * 31) + (this.listener == null ? 0 : this.listener.hashCode());
    }

    public static ImageRequest obtain(String url, ImageLoader.ImageLoadListener listener) {
        return obtain(url, null, listener);
    }

    /**
     * A pooled request skips the constructor's non-empty URL assertion.
     */
    public static ImageRequest obtain(String url, ImageOptions options, ImageLoader.ImageLoadListener listener) {
        ImageRequest request;
        synchronized (sPoolLock) {
            if (sPool != null) {
                request = sPool;
                sPool = request.nextInPool;
                request.nextInPool = null;
                request.url = url;
                request.options = options;
                request.listener = listener;
                sPoolSize--;
                return request;
            }
        }
        request = new ImageRequest(url, options, listener);
        return request;
    }

    public void recycle() {
        reset();
        synchronized (sPoolLock) {
            // Past the cap the request is dropped rather than pooled. The caller must not use it
            // after recycle in either case.
            if (sPoolSize < POOL_MAX) {
                this.nextInPool = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private void reset() {
        this.url = null;
        this.options = null;
        this.listener = null;
    }
}
