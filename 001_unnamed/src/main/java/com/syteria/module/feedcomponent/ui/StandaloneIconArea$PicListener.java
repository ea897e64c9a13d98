package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

public class StandaloneIconArea$PicListener implements ImageLoader$ImageLoadListener {
    final StandaloneIconArea owner;

    public StandaloneIconArea$PicListener(StandaloneIconArea area) {
        this.owner = area;
        if (NotDoVerifyClasses.enabled) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String uri, ImageLoader$Options options) {
    }

    @Override
    public void onImageFailed(String uri, ImageLoader$Options options) {
    }

    @Override
    public void onImageCompleted(String imageUri, Drawable drawable, ImageLoader$Options options) {
        // The icon is replaced with whatever drawable arrives, with no request check, and a redraw
        // is posted as message 1.
        this.owner.icon = drawable;
        AreaManager.uiHandler.obtainMessage(1, this.owner).sendToTarget();
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader$Options options) {
    }
}
