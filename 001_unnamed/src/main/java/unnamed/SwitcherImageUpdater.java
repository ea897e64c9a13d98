/*
 * Places a drawable into a photo switcher's image view when run. If that view is the switcher's
 * next child, it advances the switcher so the new image is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.FadeInOutPhotoSwitcher;

import mqq.app.MobileQQ;

public class SwitcherImageUpdater
  implements Runnable
{
  final FadeInOutPhotoSwitcher switcher;
  final Drawable drawable;

  public SwitcherImageUpdater(FadeInOutPhotoSwitcher switcher, Drawable drawable)
  {
    this.switcher = switcher;
    this.drawable = drawable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Nothing happens while the switcher has no image view.
    if (FadeInOutPhotoSwitcher.getImageView(this.switcher) == null)
      return;
    FadeInOutPhotoSwitcher.getImageView(this.switcher).setImageDrawable(this.drawable);
    if (FadeInOutPhotoSwitcher.getImageView(this.switcher) == FadeInOutPhotoSwitcher.getViewSwitcher(this.switcher).getNextView())
      FadeInOutPhotoSwitcher.getViewSwitcher(this.switcher).showNext();
    // Redrawing follows whether or not the switcher advanced.
    this.switcher.invalidate();
  }
}
