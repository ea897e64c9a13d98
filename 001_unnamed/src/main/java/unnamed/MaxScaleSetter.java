/*
 * Callback the picture controller uses to push a maximum zoom scale into the gallery scene's view.
 */
package unnamed;

import com.syteria.preview.QzoneGalleryScene;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MaxScaleSetter implements BasePicureViewController.ISetMaxScale {
    final QzoneGalleryScene scene;

    public MaxScaleSetter(QzoneGalleryScene galleryScene) {
        scene = galleryScene;
    }

    @Override
    public void setMaxScale(float maxScale) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CRjT3A7ODvcqqwdcmaTciwFpBmT9Jj9OaaZzXysYmssIlATguGKJpddNbrerNuXwt+U4bFHWZSdA=", 0);
        // With no gallery the call does nothing, so a scale sent before the gallery exists is
        // lost.
        if (QzoneGalleryScene.getGallery(scene) != null) {
            QzoneGalleryScene.getGalleryView(scene).setMaxScale(maxScale);
        }
    }
}
