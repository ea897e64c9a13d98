/*
 * Runs on the UI thread for PictureViewerConfigCallback and shows the callback's photo info on its
 * viewer, with a delay given by the captured config value.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

class PictureViewerConfigUiTask implements Runnable {
	/**
	 * Callback whose viewer and photo are read when the task runs.
	 */
	final PictureViewerConfigCallback parent;
	/**
	 * The same value that onLoaded stored as the pending index.
	 */
	final int configValue;

	PictureViewerConfigUiTask(PictureViewerConfigCallback parent, int configValue){
		this.parent = parent;
		this.configValue = configValue;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		QzonePictureViewer.showPhotoInfoDelayed(parent.viewer, parent.info, configValue);
	}
}
