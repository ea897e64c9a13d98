/*
 * Runnable that makes the picture viewer's bottom bar visible and then fills in the information
 * for one photo.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureViewerShowTask implements Runnable {
	final QzonePictureViewer viewer;
	final PhotoInfo info;

	public PictureViewerShowTask(QzonePictureViewer viewer, PhotoInfo info){
		this.viewer = viewer;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// The bar is made visible before the info is shown, so the content is written into a bar
		// that is already on screen.
		QzonePictureViewer.getBottomBar(viewer).setVisibility(View.VISIBLE);
		QzonePictureViewer.showPhotoInfo(viewer, info);
	}
}
