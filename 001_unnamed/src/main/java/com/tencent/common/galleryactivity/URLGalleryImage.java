package com.tencent.common.galleryactivity;

import android.graphics.drawable.Drawable;

import com.tencent.image.URLDrawable;

import java.net.URL;

/**
 * A gallery picture given by its url: the drawable that downloads and shows it is made on first
 * use and shared by the pages that show the picture.
 */
public class URLGalleryImage {

    private final URL url;
    private URLDrawable drawable;

    public URLGalleryImage(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    /** The drawable loading this picture (null without a url). */
    public synchronized Drawable getDefaultDrawable() {
        if (drawable == null && url != null) {
            drawable = URLDrawable.getDrawable(url);
        }
        return drawable;
    }
}
