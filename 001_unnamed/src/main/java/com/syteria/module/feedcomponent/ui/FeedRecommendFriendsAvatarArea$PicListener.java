package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

/**
 * Receives image results for one avatar area. Only completion is handled; start, fail and progress
 * are ignored.
 */
public class FeedRecommendFriendsAvatarArea$PicListener implements ImageLoader$ImageLoadListener {
    @Override
    public void b(String url, ImageLoader$Options options) {
    }

    @Override
    public void a(String url, ImageLoader$Options options) {
    }

    @Override
    public void a(String url, Drawable drawable, ImageLoader$Options options) {
        Object tag = ((options == null) ? null : options.a_7);
        // Stale or foreign results are dropped by comparing the tag with pendingUin. Resetting
        // pendingUin to 0 makes a duplicate callback a no-op.
        if (tag != null && tag instanceof Long && owner.pendingUin == (Long) tag) {
            owner.avatarDrawable = drawable;
            // Message 1 is posted to the UI handler so the redraw runs on the main thread, not on
            // the loader's thread.
            AreaManager.uiHandler.obtainMessage(1, owner).sendToTarget();
            owner.pendingUin = 0;
        }
    }

    @Override
    public void a(String url, float progress, ImageLoader$Options options) {
    }

    final FeedRecommendFriendsAvatarArea owner;

    public FeedRecommendFriendsAvatarArea$PicListener(FeedRecommendFriendsAvatarArea area) {
        super();
        this.owner = area;
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }
}
