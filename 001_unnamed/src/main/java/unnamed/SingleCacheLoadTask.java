package unnamed;

import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import java.util.List;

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
		// Reads the album's cached rows on the album thread (CacheLoadTask.readItems: videos for
		// the local album, photos otherwise) and hands them to the controller on its handler.
		if (!TextUtils.isEmpty(controller.albumId)) {
			final AlbumCacheData album = QZoneAlbumService.getInstance().findAlbum(controller.albumKey.longValue(), controller.albumId);
			final List items = refresh ? CacheLoadTask.readItems(controller.isLocalAlbum(), controller.albumKey.longValue(), controller.albumId) : null;
			CacheLoadTask.showCached(controller, album, items, true);
		}
	}
	
	final SingleModelController controller;
	final boolean refresh;
}
