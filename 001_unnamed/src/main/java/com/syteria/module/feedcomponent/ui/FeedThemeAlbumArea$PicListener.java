package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.ThemeAlbumDataHolder;

/**
 * Shared stateless listener; it routes each loaded image to its area through the handler, using
 * the fields stored in the request options.
 */
public class FeedThemeAlbumArea$PicListener implements ImageLoader.ImageLoadListener {
    public FeedThemeAlbumArea$PicListener() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {

    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {

    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable == null || options == null || options.obj == null) {
            return;
        }

        if (!(options.obj instanceof FeedThemeAlbumArea)) {
            return;
        }

        FeedThemeAlbumArea themeArea = (FeedThemeAlbumArea) options.obj;
        // A load whose token no longer matches belongs to data the area has since replaced, and is
        // dropped.
        if (options.arg1 == themeArea.mRequestToken) {
            drawable.setAlpha(255);

            // Message 8 carries the token in arg1 and the slot index in arg2 to the UI handler,
            // which updates the area on the UI thread.
            Message msg = AreaManager.uiHandler.obtainMessage(8,
                    options.arg1,
                    options.arg2,
                    ThemeAlbumDataHolder.obtain(themeArea, drawable));
            msg.sendToTarget();
        }

    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {

    }
}
