/*
 * Receives the result of loading the flower icon and stores it on the controller: the URL, a width
 * that keeps the aspect ratio, and a resized bitmap. It then posts an update message to the
 * controller's handler. The progress, cancel and failure callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.cover.business.QZoneWidgetFlowerController;

public class FlowerImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  final QZoneWidgetFlowerController controller;

  public FlowerImageLoadListener(QZoneWidgetFlowerController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions) {}
  
  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // Only an ImageDrawable carries a bitmap to scale, so null and other drawables are ignored and
    // the controller's icon stays as it was.
    if ((paramDrawable == null) || (!(paramDrawable instanceof ImageDrawable))) {
      return;
    }
    Bitmap localBitmap = ((ImageDrawable)paramDrawable).getBitmap();
    QZoneWidgetFlowerController.setIconUrl(this.controller, paramString);
    // keep the bitmap's aspect ratio at the controller's height
    QZoneWidgetFlowerController.setIconWidth(this.controller, QZoneWidgetFlowerController.getFlowerHeight(this.controller) * localBitmap.getWidth() / localBitmap.getHeight());
    // Uses the width just stored, so a 200x100 source at height 50 becomes a 100x50 icon, scaled
    // without filtering.
    QZoneWidgetFlowerController.setIconBitmap(this.controller, Bitmap.createScaledBitmap(localBitmap, QZoneWidgetFlowerController.getIconWidth(this.controller), QZoneWidgetFlowerController.getFlowerHeight(this.controller), false));
    // The message is sent only after all three fields are set, so the handler sees a complete
    // icon.
    this.controller.handler.sendEmptyMessage(QZoneWidgetFlowerController.MSG_UPDATE);
  }
  
  @Override
  public void onImageCanceled(String paramString, ImageLoader.Options paramOptions) {}
  
  @Override
  public void onImageFailed(String paramString, ImageLoader.Options paramOptions) {}
}
