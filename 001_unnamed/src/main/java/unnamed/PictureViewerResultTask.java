/*
 * Runnable that hands a stored QZoneResult to the picture viewer's result handler whenever it
 * runs.
 */
package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class PictureViewerResultTask implements Runnable {
	final QzonePictureViewer viewer;
	final QZoneResult result;

	public PictureViewerResultTask(QzonePictureViewer viewer, QZoneResult result){
		this.viewer = viewer;
		this.result = result;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// The result object given to the constructor is passed through unchanged.
		viewer.onQzoneResult(result);
	}
}
