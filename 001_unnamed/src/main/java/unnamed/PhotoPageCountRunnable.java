/*
 * Reads the owner's photo count from the controller's cache manager on whichever thread runs it.
 * It then posts a PhotoPageFooterRunnable carrying that count to the controller's handler, which
 * updates the footer.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoPageCountRunnable implements Runnable {
    final BasePhotoModelController controller;
    
    public PhotoPageCountRunnable(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void run() {
        this.controller.getHandler().post(new PhotoPageFooterRunnable(this, this.controller.cacheManager.getPhotoCount(this.controller.ownerUin)));
    }
}
