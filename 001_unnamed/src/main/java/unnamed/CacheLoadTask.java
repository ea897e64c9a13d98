package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

/**
 * Loads cached album data for the multiple-photo controller; the refresh flag is passed on to
 * refreshPhotoLocalCache.
 */
public class CacheLoadTask implements Runnable {
	public CacheLoadTask(MultipleModelController paramMultipleModelController, boolean paramBoolean) {
		controller = paramMultipleModelController;
		refresh = paramBoolean;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run() {
		// Without a cache manager the whole load is skipped, and cacheData keeps its previous
		// value.
		if (controller.cacheManager != null) {
			if (FLog.isDebugEnabled()) {
				FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "loadDataFromCache| isInSortingMode:" + controller.sortingMode);
			}
			// An empty or null albumKey also skips the query, because both queryCache and the
			// refresh need the key.
			if (!TextUtils.isEmpty(controller.albumId)) {
				controller.cacheData = controller.cacheManager.queryCache(controller.albumKey.longValue(), controller.albumId);
				// In sorting mode, updateData runs on the freshly queried cacheData and the local
				// cache is not refreshed.
				if (controller.sortingMode) {
					if (FLog.isDebugEnabled()) {
						FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "loadDataFromCache|update");
					}
					controller.updateData();
				}
				else {
					if (FLog.isDebugEnabled()) {
						FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "loadDataFromCache|refreshPhotoLocalCache run");
					}
					controller.cacheManager.refreshPhotoLocalCache(controller.albumId, refresh, controller.sortingMode);
				}
			}
		}
	}
	
	final MultipleModelController controller;
	final boolean refresh;
}
