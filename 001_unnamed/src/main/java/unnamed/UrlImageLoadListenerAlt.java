/*
 * Shows a loaded image in a URLImageView. On success a non-null drawable is set on the view, while
 * start, progress and failure callbacks leave the view unchanged, so a failed load keeps whatever
 * the view showed before.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.image.URLImageView;

import mqq.app.MobileQQ;

public final class UrlImageLoadListenerAlt
  implements ImageLoader.ImageLoadListener
{
  final URLImageView view;

  public UrlImageLoadListenerAlt(URLImageView view)
  {
    this.view = view;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onLoadFailed(String paramString, ImageLoader.Options paramOptions)
  {
  }

  public void onLoadStart(String paramString, ImageLoader.Options paramOptions)
  {
  }

  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // A null drawable is skipped, so the current image is not cleared by setImageDrawable(null).
    if (paramDrawable != null)
      this.view.setImageDrawable(paramDrawable);
  }

  public void onLoadProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }
}
