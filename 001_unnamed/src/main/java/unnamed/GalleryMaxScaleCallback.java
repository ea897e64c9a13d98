/*
 * Passes a maximum zoom scale on to the gallery view of a QzoneGalleryScene whenever the picture
 * controller asks to set it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

public class GalleryMaxScaleCallback implements BasePicureViewController.ISetMaxScale {
	final QzoneGalleryScene scene;

	public GalleryMaxScaleCallback(QzoneGalleryScene scene){
		this.scene = scene;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void setMaxScale(float paramFloat){
		// The scale is dropped, not stored, when the scene's gallery is null; the view that
		// receives it comes from getGalleryView.
		if(null != QzoneGalleryScene.getGallery(scene)){
			QzoneGalleryScene.getGalleryView(scene).setMaxScale(paramFloat);
		}
	}
}
