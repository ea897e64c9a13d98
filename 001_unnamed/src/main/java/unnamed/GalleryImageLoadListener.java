/*
 * Copies one photo's load state into its PhotoInfo. Progress callbacks mark the photo as loading
 * and store a percentage, and completion marks it loaded at 100. Failure and cancel leave the
 * fields as they were. The scene is stored but never read here.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class GalleryImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  final QzoneGalleryScene scene;
  final PhotoInfo photo;

  public GalleryImageLoadListener(QzoneGalleryScene scene, PhotoInfo photo)
  {
    this.scene = scene;
    this.photo = photo;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onImageProgress(String url, float percent, ImageLoader.Options options)
  {
    int progress = (int)(100.0F * percent);
    // The cap keeps 100 for onImageLoaded alone. For example, percent 0.5 gives 50, and percent
    // 1.0 gives 100, which is clamped to 99.
    if (progress > 99) {
      progress = 99;
    }
    this.photo.progress = progress;
    this.photo.loading = true;
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    this.photo.loaded = true;
    this.photo.progress = 100;
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
  }
}
