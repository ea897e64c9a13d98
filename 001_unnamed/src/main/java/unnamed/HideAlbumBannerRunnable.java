/*
 * Hides the album-list controller's header image once. It sets the image GONE, removes its
 * background drawable and nulls the controller's reference, so a second run finds null and does
 * nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import mqq.app.MobileQQ;
import android.view.View;

public class HideAlbumBannerRunnable implements Runnable {
    final AlbumListTabSpecViewController controller;

    public HideAlbumBannerRunnable(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // A hidden or null header is left alone.
        if (this.controller.headerImage != null && this.controller.headerImage.getVisibility() == View.VISIBLE) {
            this.controller.headerImage.setVisibility(View.GONE);
            // The background is dropped before the field is nulled, so the view no longer holds
            // the drawable; code that runs later must null-check headerImage.
            this.controller.headerImage.setBackgroundDrawable(null);
            this.controller.headerImage = null;
        }
    }
}
