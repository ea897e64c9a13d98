package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.MultiPicAreaRecycler;

public class FeedMultiPicArea$PicListener implements ImageLoader.ImageLoadListener {
    public FeedMultiPicArea$PicListener() {
        // Keeps a class reference for the dalvik verification workaround.
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public void onLoadProgress(String arg0, float arg1, ImageLoader.Options arg2) {
    }

    @Override
    public void onLoadCancelled(String arg0, ImageLoader.Options arg1) {
    }

    @Override
    public void onLoadStart(String key, ImageLoader.Options options) {
    }

    /**
     * Runs on the loader's thread. The result is posted to the main handler as message 3, with
     * loadId and index as its arguments, so the drawable list is only changed there.
     */
    @Override
    public void onLoadSucceed(String key, Drawable background, ImageLoader.Options options) {
        if (options == null) {
            return;
        }
        FeedMultiPicArea multiPicArea = null;
        if (options.owner != null && background != null && (options.owner instanceof FeedMultiPicArea))
            multiPicArea = (FeedMultiPicArea) options.owner;
        // Stale results are dropped here, and the handler checks loadId again through
        // onDrawableLoaded.
        if ((multiPicArea != null) && (multiPicArea.loadId == options.loadId)) {
            MultiPicAreaRecycler r = MultiPicAreaRecycler.obtain();
            r.background = background;
            r.picArea = multiPicArea;
            AreaManager.mainHandler.obtainMessage(3, options.loadId, options.index, r).sendToTarget();
        }
    }
}
