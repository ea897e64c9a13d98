/*
 * Runs on the controller's handler after PhotoPageCountRunnable has read the photo count. It picks
 * a footer state from that count and the album's load status.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;

import mqq.app.MobileQQ;

class PhotoPageFooterRunnable implements Runnable {
    final PhotoPageCountRunnable countRunnable;
    final int count;
    
    PhotoPageFooterRunnable(PhotoPageCountRunnable runnable, int count) {
        this.countRunnable = runnable;
        this.count = count;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void run() {
        // A count of zero or less leaves the footer untouched.
        if (this.count > 0) {
            // albumId is unboxed here, so it must be non-null. State 5 is used when everything is
            // loaded; otherwise state 4 when cached photos exist and photos are loaded, else state
            // 6.
            if (QZoneAlbumListFooterSateManager.isLoadedAll(BasePhotoModelController.buildCacheData(this.countRunnable.controller.albumId.longValue(), this.countRunnable.controller.ownerUin))) {
                this.countRunnable.controller.setFooterState(5);
            } else {
                if (this.countRunnable.controller.hasCachedPhotos() && this.countRunnable.controller.isPhotoLoaded()) {
                    this.countRunnable.controller.setFooterState(4);
                } else {
                    this.countRunnable.controller.setFooterState(6);
                }
            }
        }
    }
}
