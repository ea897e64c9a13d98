/*
 * Click handler that plays the video of the controller's current photo through FeedVideoHelper,
 * with the viewer as context.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureVideoClickListener implements View.OnClickListener
{
	final QzonePictureViewer viewer;

	public PictureVideoClickListener (QzonePictureViewer viewer) {
		this.viewer = viewer;
		// Reference MobileQQ when class verification is enabled
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View view)
	{
		// The photo is looked up at click time, so paging before the click changes which video
		// plays.
		PhotoInfo photo = this.viewer.pictureController.getCurrentPhoto();
		FeedVideoHelper.playVideo(this.viewer, photo.videoInfo);
	}
}
