package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Runnable that hides and releases the banner once it is visible.
 */
public class AlbumListBannerHider
  implements Runnable
{
  final AlbumListTabSpecViewController controller;

  public AlbumListBannerHider(AlbumListTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // A hidden or missing banner is left alone, so running twice is
    // harmless.
    if ((this.controller.headerImage != null) && (this.controller.headerImage.getVisibility() == View.VISIBLE))
    {
      this.controller.headerImage.setVisibility(View.GONE);
      this.controller.headerImage.setBackgroundDrawable(null);
      // Drops the background and the reference so the banner and its drawable can be collected.
      this.controller.headerImage = null;
    }
  }
}
