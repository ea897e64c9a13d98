package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;

/**
 * Every callback receives the request URL and its options, so one listener can serve many
 * requests.
 */
public interface ImageLoader$ImageLoadListener {
    void onLoadFailed(String url, ImageLoader.Options options);

    void onLoadStart(String url, ImageLoader.Options options);

    void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options);

    void onProgress(String url, float progress, ImageLoader.Options options);
}
