/*
 * Applies the same hiding steps as the album-list version to the recent-photos controller's header
 * image. The image is set GONE, its background is removed, and the field is nulled so any later
 * run skips it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import mqq.app.MobileQQ;
import android.view.View;

public class HideRecentBannerRunnable implements Runnable {
    final AlbumRecentTabSpecViewController controller;

    public HideRecentBannerRunnable(AlbumRecentTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null or hidden header is left
        // untouched.
        if (this.controller.headerImage != null && this.controller.headerImage.getVisibility() == View.VISIBLE) {
            this.controller.headerImage.setVisibility(View.GONE);
            // After this line and the next, the controller no longer holds the image, so any other
            // code reading headerImage must expect null.
            this.controller.headerImage.setBackgroundDrawable(null);
            this.controller.headerImage = null;
        }
    }
}
