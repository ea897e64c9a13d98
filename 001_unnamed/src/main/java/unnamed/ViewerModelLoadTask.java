/*
 * Loads data for the viewer page, by owner id when the network is used and by album id otherwise.
 * Nothing happens when the controller has no photoCache.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ViewerModelLoadTask implements Runnable {
    final ViewerModelController controller;
    final boolean forceRefresh;

    public ViewerModelLoadTask(ViewerModelController paramViewerModelController, boolean paramBoolean) {
        controller = paramViewerModelController;
        forceRefresh = paramBoolean;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Without a cache neither path can run, so this check comes first.
        if (controller.photoCache == null) {
            return;
        }
        if (controller.isUsingNetwork()) {
            controller.photoCache.refreshCacheById(controller.ownerUin.longValue(), forceRefresh);
            return;
        }
        // An empty or null album id stops the album path.
        if (TextUtils.isEmpty(controller.albumId)) {
            return;
        }
        controller.photoCache.refreshCacheByAlbum(controller.albumId, forceRefresh, controller.sortingMode);
        // Here the album refresh is called first and localCacheData is read afterwards.
        controller.localCacheData = controller.photoCache.loadCache(controller.ownerUin.longValue(), controller.albumId);
    }
}
