package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

/**
 * Works out whether the toolbar should be shown for a photo and posts the result to the image
 * view's thread.
 */
public class PictureLoadTask2
  implements Runnable
{
  final QzonePictureViewer viewer;
  final PhotoInfo photo;

  public PictureLoadTask2(QzonePictureViewer viewer, PhotoInfo photo)
  {
    this.viewer = viewer;
    this.photo = photo;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // Type 2 photos with a big URL always hide the toolbar and skip the cache check.
    if ((this.photo.photoType == 2) && (!TextUtils.isEmpty(this.photo.url)))
    {
      this.viewer.getMessageHandler().post(new PictureHideToolbarTask(this));
      return;
    }
    // Show the toolbar only when the big picture differs from the current one and is not cached yet
    boolean showToolbar = ((!TextUtils.isEmpty(this.photo.url))
        && (!this.photo.url.equals(this.photo.currentUrl))
        && (ImageLoader.getInstance().getCachedDrawable(this.photo.url) == null))
        & (this.photo.photoFlag != 1);
    // Posting keeps the toolbar change on the view's thread even when this runs elsewhere.
    this.viewer.getMessageHandler().post(new PictureSetToolbarTask(this, showToolbar));
  }
}
