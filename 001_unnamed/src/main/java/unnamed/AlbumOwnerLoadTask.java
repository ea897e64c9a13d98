/*
 * Needs the controller's owner uin and friend service set before it runs; only the cache is read,
 * so an uncached owner leaves the header unchanged.
 */
package unnamed;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;

/**
 * Background work of ViewerModelController.loadAlbumOwner: reads the album owner's cached profile
 * and shows it in the owner header on the UI thread.
 */
public class AlbumOwnerLoadTask implements Runnable {
    final ViewerModelController controller;

    public AlbumOwnerLoadTask(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        QzoneFriendService friendService = controller.friendService;
        // No uin or service means nothing to look up.
        if (controller.albumOwnerUin == null || friendService == null) {
            return;
        }
        final BusinessUserInfoData userInfo = friendService.getCachedUserInfo(controller.albumOwnerUin.longValue());
        if (userInfo == null) {
            return;
        }
        // The header's views are updated on the UI thread, not this worker thread.
        controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.updateOwnerInfo(userInfo);
            }
        });
    }
}
