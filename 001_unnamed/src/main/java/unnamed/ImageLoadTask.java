/*
 * Runs for SingleModelController.ImageLoadCallback on a page that is not finishing. It hides the
 * loading dialog, then shows the image from ImageLoader's cached file if one exists, or else asks
 * the callback to load the path with the given options.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;
import com.tencent.component.media.image.ImageLoader;

import java.io.File;

import mqq.app.MobileQQ;

public class ImageLoadTask implements Runnable {
	public ImageLoadTask(SingleModelController.ImageLoadCallback paramImageLoadCallback, String paramString, ImageLoader.Options paramOptions) {
		loadHelper = paramImageLoadCallback;
		path = paramString;
		options = paramOptions;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run() {
		if (!loadHelper.controller.activity.isFinishing()) {
			if ((loadHelper.controller.loadingDialog != null) && (loadHelper.controller.loadingDialog.isShowing())) {
				loadHelper.controller.loadingDialog.dismiss();
			}
			// The cache is looked up by the URL that the static getUrl gives for this callback,
			// not by path.
			File localFile = ImageLoader.getInstance().getCachedFile(((SingleModelController.ImageLoadCallback) null).getUrl(loadHelper));
			if (localFile != null) {
				SingleModelController.showImageFile(loadHelper.controller, localFile);
			}
			else {
				// Only a cache miss starts a load; a hit shows the file directly through
				// showImageFile.
				loadHelper.loadImage(path, options);
			}
		}
	}
	
	final ImageLoader.Options options;
	final String path;
	final SingleModelController.ImageLoadCallback loadHelper;
}
