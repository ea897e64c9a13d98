/*
 * Runnable that puts a drawable into the switcher's image view and, when that view is the
 * switcher's next child, flips the switcher to show it, then invalidates the switcher.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.FadeInOutImagerSwitcher;

import mqq.app.MobileQQ;

public class FadeInOutDrawableUpdater
  implements Runnable
{
  final FadeInOutImagerSwitcher switcher;
  final Drawable drawable;

  public FadeInOutDrawableUpdater(FadeInOutImagerSwitcher switcher, Drawable drawable)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.switcher = switcher;
    this.drawable = drawable;
  }
  
  @Override
  public void run()
  {
    // If either the view or the drawable is null, the whole update is skipped, including the
    // redraw.
    if ((FadeInOutImagerSwitcher.getImageView(this.switcher) != null) && (this.drawable != null))
    {
      FadeInOutImagerSwitcher.getImageView(this.switcher).setImageDrawable(this.drawable);
      // showNext runs only when the updated view is the one waiting to be shown; if it is already
      // current, the new drawable appears without a flip.
      if (FadeInOutImagerSwitcher.getImageView(this.switcher) == FadeInOutImagerSwitcher.getImageSwitcher(this.switcher).getNextView())
        FadeInOutImagerSwitcher.getImageSwitcher(this.switcher).showNext();
      this.switcher.invalidate();
    }
  }
}
