/*
 * Click listener that plays the video attached to whichever photo the picture viewer's controller
 * holds as current at the moment of the click.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureViewerVideoClickListener implements View.OnClickListener {
	final QzonePictureViewer viewer;

	public PictureViewerVideoClickListener(QzonePictureViewer viewer){
		this.viewer = viewer;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view){
		// The photo is read on each click, so the listener follows the controller's current photo
		// as the user moves between photos.
		PhotoInfo photoinfo = viewer.pictureController.getCurrentPhoto();
		// Only the photo's videoInfo is passed on, together with the viewer.
		FeedVideoHelper.playVideo(viewer, photoinfo.videoInfo);
	}
}
