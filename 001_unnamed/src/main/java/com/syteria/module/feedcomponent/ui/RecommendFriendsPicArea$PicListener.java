package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

public class RecommendFriendsPicArea$PicListener implements ImageLoader$ImageLoadListener {
    final RecommendFriendsPicArea owner;

    public RecommendFriendsPicArea$PicListener(RecommendFriendsPicArea area) {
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
    public void onImageCompleted(String uri, Drawable drawable, ImageLoader$Options options) {
        // The drawable is stored on the owner right away. The redraw is posted to the UI handler
        // as message 1 rather than done in this callback.
        this.owner.picDrawable = drawable;
        AreaManager.uiHandler.obtainMessage(1, this.owner).sendToTarget();
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader$Options options) {
    }
}
