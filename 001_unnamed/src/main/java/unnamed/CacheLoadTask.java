package unnamed;

import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Loads cached album data for the multiple-photo controller; with the refresh flag the cached
 * photos (or videos of the local album) are read again and shown.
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
		// The album's cached rows are read here on the album thread and handed to the controller
		// on its main-thread handler; without an album id there is nothing to read.
		if (FLog.isDebugEnabled()) {
			FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "loadDataFromCache| isLocalAlbum:" + controller.isLocalAlbum());
		}
		if (!TextUtils.isEmpty(controller.albumId)) {
			final AlbumCacheData album = QZoneAlbumService.getInstance().findAlbum(controller.albumKey.longValue(), controller.albumId);
			// Only a refresh reads the photo rows again; otherwise the list already held is kept.
			final List items = refresh ? readItems(controller.isLocalAlbum(), controller.albumKey.longValue(), controller.albumId) : null;
			if (FLog.isDebugEnabled()) {
				FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "loadDataFromCache|update");
			}
			showCached(controller, album, items, true);
		}
	}

	/**
	 * Hands the rows read to the controller on its handler: the album found, and with a refresh
	 * the rows (kept as the cache list too when keepCacheList), then redraws (the header too).
	 */
	static void showCached(final BasePhotoModelController controller, final AlbumCacheData album, final List items,
			final boolean keepCacheList) {
		controller.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (album != null) {
					controller.albumCacheData = album;
				}
				if (items != null) {
					controller.photoDataList = items;
					if (keepCacheList)
						controller.photoCacheList = items;
					if (!controller.isLocalAlbum()) {
						controller.refreshPhotoData((ArrayList<PhotoCacheData>) items, false);
					}
				}
				controller.refreshViews();
			}
		});
	}

	/**
	 * The cached rows of the page: the owner's videos for the local (video) album, the album's
	 * photos, uploading ones first, otherwise. Never null.
	 */
	static List readItems(boolean videos, long ownerUin, String albumId) {
		List items = null;
		if (videos) {
			QZoneVideoService videoService = new QZoneVideoService();
			try {
				items = videoService.getVideoList(ownerUin);
			} finally {
				videoService.destroy();
			}
		} else {
			items = QZoneAlbumService.getInstance().getPhotos(albumId);
		}
		return items != null ? items : new ArrayList();
	}
	
	final MultipleModelController controller;
	final boolean refresh;
}
