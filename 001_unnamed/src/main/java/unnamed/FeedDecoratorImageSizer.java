/*
 * Resizes a decorator element's image view once its image finishes loading, so the image spans the
 * screen width and keeps its aspect ratio. It listens for async image events and reacts only to a
 * successful load. The start, progress and failure callbacks do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedDecoratorElement;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class FeedDecoratorImageSizer
  implements AsyncImageable.AsyncImageListener
{
  final FeedDecoratorElement element;

  public FeedDecoratorImageSizer(FeedDecoratorElement element)
  {
    this.element = element;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageStarted(AsyncImageable imageable)
  {
  }

  @Override
  public void onImageProgress(AsyncImageable imageable, float progress)
  {
  }

  @Override
  public void onImageLoaded(AsyncImageable imageable)
  {
    // The drawable is read back from the element's image view, not from the callback argument, and
    // nothing happens if the view holds no drawable.
    Drawable drawable = FeedDecoratorElement.getImage(element).getDrawable();
    if (drawable != null)
    {
      int width = BaseConfig.getScreenWidth();
      int intrinsicWidth = drawable.getIntrinsicWidth();
      int intrinsicHeight = drawable.getIntrinsicHeight();
      // Guards the division below. Example: a 750x300 drawable on a 1080-pixel-wide screen gives
      // height 300*1080/750 = 432, computed in float and truncated to int.
      if (intrinsicWidth != 0)
      {
        // Scale to full width, keeping the aspect ratio
        int height = (int)((float) intrinsicHeight * width / intrinsicWidth);
        ViewGroup.LayoutParams layoutParams = FeedDecoratorElement.getImage(element).getLayoutParams();
        // If the view has no params yet, LinearLayout params are created, and their MATCH_PARENT
        // and WRAP_CONTENT values are overwritten with exact pixel sizes just after.
        if (layoutParams == null)
          layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.height = height;
        FeedDecoratorElement.getImage(element).setLayoutParams(layoutParams);
        // The bounds are set to the new view size, and the drawable is set on the view again after
        // its params change.
        drawable.setBounds(0, 0, width, height);
        FeedDecoratorElement.getImage(element).setImageDrawable(drawable);
      }
    }
  }

  @Override
  public void onImageFailed(AsyncImageable imageable)
  {
  }
}
