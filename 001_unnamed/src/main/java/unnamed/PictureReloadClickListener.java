/*
 * Click handler that starts a fresh load of the current picture's large image with the stored
 * listener and options. It then hides the loading view and finishes the viewer activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PictureReloadClickListener implements View.OnClickListener {
	final QzonePictureViewer viewer;
	final ImageLoader.ImageLoadListener listener;
	final ImageLoader.Options options;

	public PictureReloadClickListener (QzonePictureViewer viewer, ImageLoader.ImageLoadListener listener, ImageLoader.Options options) {
		this.viewer = viewer;
		this.listener = listener;
		this.options = options;
		// Reference MobileQQ when class verification is enabled
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view) {
		// The load is started before finish(), and its outcome goes to the stored listener, not to
		// this class.
		ImageLoader.getInstance().loadImage(this.viewer.pictureController.getCurrentPicture().bigUrl, this.listener, this.options);
		this.viewer.setLoadingVisible(false);
		this.viewer.finish();
	}
}
