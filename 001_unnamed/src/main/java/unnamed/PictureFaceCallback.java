/*
 * Refreshes the face markings drawn on a picture view when face-marking data becomes ready or
 * changes. Each callback acts only while the view has a controller and is visible. It fetches the
 * face list for the controller's current photo by its key, sets that list on the view, and
 * requests a redraw with postInvalidate, which may be called off the UI thread.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.view.PictureImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

import java.util.List;

public class PictureFaceCallback implements BasePicureViewController.IMarkFaceCallBack {

	final PictureImageView pictureView;

	public PictureFaceCallback(PictureImageView view) {
		pictureView = view;
	}

	@Override
	public void onMarkFaceReady() {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HVgCp+3knaD6yrXvclkQX81QQcxLxEfn7jQt7m6FhRGdH9cwkrXNDilOh1skf1amecKoWPT7PW2MMaiGW2kAgqO9QUE5FjJ824uwhqtYI6VRw==",
			0);
		if ((PictureImageView.getViewController(pictureView) != null) && (pictureView.getVisibility() == View.VISIBLE)) {
			PhotoInfo info = PictureImageView.getViewController(pictureView).getCurrentPhotoInfo();
			List faces = PictureImageView.getViewController(pictureView).getFaceList(info.photoKey);
			pictureView.setFaceData(faces);
			pictureView.postInvalidate();
		}
	}

	@Override
	public void onMarkFaceChanged() {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HVgCp+3knaD6yrXvclkQX81QQcxLxEfn7jQt7m6FhRGdH9cwkrXNDilOh1skf1amecKoWPT7PW2MJWaIfuhFDST8cf6vqMVedIyIicb5gylFw==",
			0);
		if ((PictureImageView.getViewController(pictureView) != null) && (pictureView.getVisibility() == View.VISIBLE)) {
			// The change callback toggles. With no face marker present, it loads the faces for the
			// current photo; otherwise it clears the face data so the marks disappear on the next
			// draw.
			if (PictureImageView.getFaceMarker(pictureView) == null) {
				PhotoInfo info = PictureImageView.getViewController(pictureView).getCurrentPhotoInfo();
				List faces = PictureImageView.getViewController(pictureView).getFaceList(info.photoKey);
				pictureView.setFaceData(faces);
				pictureView.postInvalidate();
			}
			else {
				pictureView.setFaceData(null);
				pictureView.postInvalidate();
			}
		}
	}
}
