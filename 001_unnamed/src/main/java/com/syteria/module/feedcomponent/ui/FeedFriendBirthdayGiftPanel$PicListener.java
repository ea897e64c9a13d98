package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

import unnamed.BirthdayGiftPicTask;

/**
 * One listener serves all image loads of a panel; the slot and the sequence travel in the options.
 */
public class FeedFriendBirthdayGiftPanel$PicListener implements ImageLoader$ImageLoadListener {
    public final FeedFriendBirthdayGiftPanel panel;
    public FeedFriendBirthdayGiftPanel$PicListener(FeedFriendBirthdayGiftPanel panel){
        super();
        this.panel = panel;
        if (NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onLoadStart(String url, ImageLoader$Options options){}
    @Override
    public void onLoadFailed(String url, ImageLoader$Options options){}
    @Override
    public void onProgress(String url, float progress, ImageLoader$Options options){}
    @Override
    public void onLoadSuccess(final String url, final Drawable drawable, ImageLoader$Options options){
        // Results for replaced data are dropped here by the sequence carried in maxHeight; view
        // updates are posted to the main-thread handler.
        if (drawable != null && options != null && this.panel.isCurrentSeq(options.maxHeight) && (options.extra instanceof FriendBirthdayGift)) {
            FeedFriendBirthdayGiftPanel.mainHandler.post(new BirthdayGiftPicTask(this, options, url, drawable));
        }
    }

}
