package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

public class SinglePlayPicArea$PicListener implements ImageLoader$ImageLoadListener {
    final SinglePlayPicArea owner;

    public SinglePlayPicArea$PicListener(SinglePlayPicArea area) {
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
        // only the latest request of the area may replace its picture
        if (options != null && options.extraObject != null && (options.extraObject instanceof Integer) && drawable != null && this.owner.requestId == ((Integer) options.extraObject).intValue()) {
            this.owner.picDrawable = drawable;
            // The redraw is posted to the UI handler as message 1 instead of being drawn from the
            // loader callback.
            AreaManager.uiHandler.obtainMessage(1, this.owner).sendToTarget();
        }
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader$Options options) {
    }
}
