package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import mqq.app.MobileQQ;

/**
 * Loads or refreshes the cache for the single-album controller. Video albums refresh only the
 * video cache.
 */
public class SingleCacheLoadTask implements Runnable {
	
	public SingleCacheLoadTask(SingleModelController paramSingleModelController, boolean paramBoolean) {
		controller = paramSingleModelController;
		refresh = paramBoolean;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run() {
		if (controller.isVideoAlbum()) {
			if (controller.cacheManager != null) {
				controller.cacheManager.refreshVideoCache(controller.albumKey.longValue(), refresh);
			}
		}
		else if ((controller.cacheManager != null) && (!TextUtils.isEmpty(controller.albumId))) {
			controller.cacheData = controller.cacheManager.queryCache(controller.albumKey.longValue(), controller.albumId);
			controller.cacheManager.refreshPhotoLocalCache(controller.albumId, refresh, controller.sortingMode);
		}
	}
	
	final SingleModelController controller;
	final boolean refresh;
}
