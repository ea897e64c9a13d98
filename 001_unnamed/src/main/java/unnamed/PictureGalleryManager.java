/*
 * Supplies the gallery framework with the viewer's picture controller as its image list model and
 * with a QzoneGalleryScene as its gallery view. No image list scene is created because
 * createImageListScene returns null.
 */
package unnamed;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.QzoneGalleryScene;
import com.tencent.common.galleryactivity.AbstractGalleryScene;
import com.tencent.common.galleryactivity.AbstractImageListModel;
import com.tencent.common.galleryactivity.AbstractImageListScene;
import com.tencent.common.galleryactivity.GalleryManager;

import mqq.app.MobileQQ;

public class PictureGalleryManager
  extends GalleryManager
{
  final BasePictureViewer viewer;
  
  public PictureGalleryManager(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public AbstractImageListModel getImageListModel(Activity activity)
  {
    // The activity argument is ignored. Every call returns the same controller owned by the
    // viewer, so the gallery and the viewer share one model.
    return this.viewer.pictureController;
  }
  
  public AbstractGalleryScene createGalleryScene(Activity activity, AbstractImageListModel model)
  {
    // A new scene is built on each call, over whatever model the framework passes in.
    return new QzoneGalleryScene(activity, model);
  }
  
  public AbstractImageListScene createImageListScene(Activity activity, AbstractImageListModel model)
  {
    return null;
  }
}
