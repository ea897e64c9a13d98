/*
 * Sets the foreground of the photo page cover from image loading events. A loaded image is shown
 * directly, and a failure shows a placeholder drawable chosen by guest mode. Cancel and progress
 * events are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;
import com.syteria.R;

public class PhotoPageImageLoadListener implements ImageLoader.ImageLoadListener {
    final BasePhotoModelController controller;
    
    public PhotoPageImageLoadListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }
    
    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
        // Owners and guests each have their own placeholder. It is loaded on the first failure and
        // kept in a controller field, so later failures reuse it.
        if (!this.controller.isGuestMode()) {
            if (this.controller.normalLoadingBg == null) {
                // Debug logging happens only when FLog reporting is enabled.
                if (FLog.isReportEnabled()) {
                    FLog.debug("BasePhotoModelController", "mNormalLoadingBg == null");
                }
                this.controller.normalLoadingBg = AlbumEnv.getInstance().loadDrawable(this.controller.getHostActivity(), R.drawable.qzone_photo_cover_normal_loading);
            }
            this.controller.coverView.setForeground(this.controller.normalLoadingBg);
        } else {
            if (this.controller.guestLoadingBg == null) {
                if (FLog.isReportEnabled()) {
                    FLog.debug("BasePhotoModelController", "mNormalGuestLoadingBg == null");
                }
                this.controller.guestLoadingBg = AlbumEnv.getInstance().loadDrawable(this.controller.getHostActivity(), R.drawable.qzone_photo_cover_guest_loading);
            }
            this.controller.coverView.setForeground(this.controller.guestLoadingBg);
        }
    }
    
    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        // The loaded drawable replaces any placeholder set by an earlier failure.
        this.controller.coverView.setForeground(drawable);
    }
    
    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
    }
}
