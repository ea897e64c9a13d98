package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

/**
 * Refreshes the viewer controller's cache: the video cache for video albums, and the photo cache
 * otherwise.
 */
public class ViewerCacheLoadTask implements Runnable {
	public ViewerCacheLoadTask(ViewerModelController paramViewerModelController, boolean paramBoolean) {
		controller = paramViewerModelController;
		refresh = paramBoolean;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run() {
		if (controller.cacheManager != null) {
			if (!controller.isVideoAlbum()) {
				if (!TextUtils.isEmpty(controller.albumKey)) {
					// Unlike the other loaders, the local cache is refreshed before cacheData is
					// queried.
					controller.cacheManager.refreshPhotoLocalCache(controller.albumKey, refresh, controller.sortingMode);
					controller.cacheData = controller.cacheManager.queryCache(controller.albumId.longValue(), controller.albumKey);
				}
			}
			else {
				controller.cacheManager.refreshVideoCache(controller.albumId.longValue(), refresh);
			}
		}
	}
	
	final ViewerModelController controller;
	final boolean refresh;
}
