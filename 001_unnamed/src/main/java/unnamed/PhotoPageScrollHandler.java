/*
 * Handler that, for any message, scrolls the controller's scroll view horizontally to the selected
 * grid's layout width; a width of 240 gives scrollTo(240, 0).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoPageScrollHandler extends Handler {
    final BasePhotoModelController controller;
    
    /**
     * The no-argument Handler constructor binds it to the Looper of the creating thread.
     */
    public PhotoPageScrollHandler(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        // The message's contents are never read.
        this.controller.scrollView.scrollTo(this.controller.selectedGridView.getLayoutParams().width, 0);
    }
}
