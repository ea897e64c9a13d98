/*
 * Runnable that asks the controller to refresh its UI when run and does nothing else; the thread
 * it runs on is set by whoever posts it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoPageUpdateRunnable implements java.lang.Runnable {
    final BasePhotoModelController controller;
    
    public PhotoPageUpdateRunnable(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void run() {
        this.controller.refreshUi();
    }
}
