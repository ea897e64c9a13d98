/*
 * Adds a loaded image to the title's name view as a side drawable of type 101 and redraws the
 * view. The progress, cancel and failure callbacks do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FeedTitleImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  final FeedTitleContainer container;

  public FeedTitleImageLoadListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageProgress(String url, float progress, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    if (drawable != null)
    {
      // A drawable's bounds start empty, so it is given its own intrinsic size before it is added.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      // Type 101 is the type that FeedTitleSideDrawableClickListener maps to the user's medal
      // jump.
      FeedTitleContainer.getNameView(container).addSideDrawable(drawable, 101);
      // Adding a drawable changes the view's content, so a layout is requested and the view is
      // invalidated so it is measured and drawn again.
      FeedTitleContainer.getNameView(container).requestLayout();
      FeedTitleContainer.getNameView(container).invalidate();
    }
  }

  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
  }
}
