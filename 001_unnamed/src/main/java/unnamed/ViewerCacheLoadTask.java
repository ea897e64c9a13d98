package unnamed;

import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import java.util.List;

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
		// Reads the album's cached rows on the album thread (CacheLoadTask.readItems: videos for
		// the local album, photos otherwise) and hands them to the controller on its handler.
		if (!TextUtils.isEmpty(controller.albumId)) {
			final AlbumCacheData album = QZoneAlbumService.getInstance().findAlbum(controller.albumKey.longValue(), controller.albumId);
			final List items = refresh ? CacheLoadTask.readItems(controller.isLocalAlbum(), controller.albumKey.longValue(), controller.albumId) : null;
			CacheLoadTask.showCached(controller, album, items, false);
			// The page's title follows the cached album's name (an edit renamed it), after it is shown.
			if (album != null) {
				controller.mHandler.post(new Runnable() {
					@Override
					public void run() {
						controller.albumName = album.albumname;
						controller.updateTitleBar();
					}
				});
			}
		}
	}
	
	final ViewerModelController controller;
	final boolean refresh;
}
