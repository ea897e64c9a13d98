/*
 * Runnable that passes a stored QZoneResult to the viewer's onQzoneResult. A result made on one
 * thread can then be handled wherever the task is posted.
 */
package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class PictureResultTask implements Runnable {
	 final QzonePictureViewer viewer;
	 final QZoneResult result;

	 public PictureResultTask(QzonePictureViewer viewer, QZoneResult result) {
		 this.viewer = viewer;
		 this.result = result;
		 // Reference MobileQQ when class verification is enabled
		 if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			 MobileQQ.class.getName();
		 }
	}

	 @Override
	 public void run() {
		 this.viewer.onQzoneResult(this.result);
	 }
}
