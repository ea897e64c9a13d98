/*
 * Receives an integer config value on load, records it on the picture viewer as a pending index
 * together with a pending-info flag, and then posts a UI-thread task that shows the stored photo's
 * info using that same value.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureViewerConfigCallback implements QZoneConfigHelper.LoadIntConfigCallback {
	final QzonePictureViewer viewer;
	final PhotoInfo info;

	public PictureViewerConfigCallback(QzonePictureViewer viewer, PhotoInfo info){
		this.viewer = viewer;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onLoaded(int paramInt){
		// Both pending fields are set on the calling thread before the UI task is queued.
		QzonePictureViewer.setPendingIndex(this.viewer, paramInt);
		QzonePictureViewer.setPendingInfoShow(this.viewer, true);
		// runOnUiThread moves the display work onto the UI thread, since onLoaded may arrive on
		// another thread.
		this.viewer.runOnUiThread(new PictureViewerConfigUiTask(this, paramInt));
	}
}
