/*
 * Looks up the owner's profile in the friend service's cache on the calling thread, then posts the
 * header update to the UI thread through the controller's activity.
 */
package unnamed;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;

/**
 * Reads the album owner's cached profile (gender, constellation, city) off the UI thread and
 * shows it in the owner header.
 */
public class OwnerInfoLoadTask implements Runnable {
    final ViewerModelController controller;

    public OwnerInfoLoadTask(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Long ownerUin = this.controller.albumOwnerUin;
        // With no owner uin, or no cached profile, the header is left unchanged and no further
        // lookup is made.
        if (ownerUin == null) {
            return;
        }
        // Declared final so that the anonymous UI-thread task can capture it.
        final BusinessUserInfoData userInfo = QzoneFriendService.getInstance().getCachedUserInfo(ownerUin.longValue());
        if (userInfo == null) {
            return;
        }
        this.controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // updateOwnerInfo runs on the UI thread, where views may be changed.
                OwnerInfoLoadTask.this.controller.updateOwnerInfo(userInfo);
            }
        });
    }
}
