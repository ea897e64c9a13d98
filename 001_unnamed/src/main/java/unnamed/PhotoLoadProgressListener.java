/*
 * Mirrors image-load progress into a PhotoInfo so that other code can read the download state from
 * the model. Progress callbacks record a percentage capped below 100 and mark the photo as
 * downloading. A successful load sets it to exactly 100. The failure and cancel callbacks change
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PhotoLoadProgressListener implements ImageLoader.ImageLoadListener {
	final QzoneGalleryScene scene;
	final PhotoInfo info;

	public PhotoLoadProgressListener(QzoneGalleryScene scene, PhotoInfo info){
		this.scene = scene;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions){
		// Converts the 0 to 1 fraction into a whole percentage by truncation: 0.456 becomes 45.
		int i = (int)(100.0F * paramFloat);
		// Progress stays below 100 until loading finishes
		int j = i <= 99 ? i : 99;
		// For example, a fraction of 1.0 gives i = 100, which is capped to 99; only onImageLoaded
		// writes 100.
		info.progress = j;
		info.downloading = true;
	}

	@Override
	public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions){
		// The downloading flag set during progress is not reset here or in the failure and cancel
		// callbacks.
		this.info.loaded = true;
		this.info.progress = 100;
	}

	@Override
	public void onImageFailed(String paramString, ImageLoader.Options paramOptions){}

	@Override
	public void onImageCanceled(String paramString, ImageLoader.Options paramOptions){}
}
