/*
 * Loads the single photo page's data, from the network cache by owner id or from the album cache
 * by album id. The controller's photoCache, ownerUin, albumId and sortingMode are read when the
 * task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import mqq.app.MobileQQ;

public class SingleModelLoadTask implements Runnable {
    final SingleModelController controller;
    final boolean forceRefresh;

    public SingleModelLoadTask(SingleModelController paramSingleModelController, boolean paramBoolean) {
        controller = paramSingleModelController;
        forceRefresh = paramBoolean;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Network mode needs only the owner id; albumId is not checked on this path.
        if (controller.isUsingNetwork()) {
            if (controller.photoCache == null) {
                return;
            }
            controller.photoCache.refreshCacheById(controller.ownerUin.longValue(), forceRefresh);
            return;
        }
        // Album mode needs both a cache and a non-empty album id, otherwise nothing is loaded.
        if ((controller.photoCache == null) || (TextUtils.isEmpty(controller.albumId))) {
            return;
        }
        // The stored cache is read before the refresh call, so localCacheData holds what was
        // cached at that point.
        controller.localCacheData = controller.photoCache.loadCache(controller.ownerUin.longValue(), controller.albumId);
        controller.photoCache.refreshCacheByAlbum(controller.albumId, forceRefresh, controller.sortingMode);
    }
}
