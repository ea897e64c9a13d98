/*
 * When run, hides the recent tab's header banner and then drops the controller's reference to it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import mqq.app.MobileQQ;
import android.view.View;

public class RecentTabBannerHider
  implements Runnable
{
  final AlbumRecentTabSpecViewController controller;

  public RecentTabBannerHider(AlbumRecentTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Only a visible banner is hidden; repeat runs do nothing.
    if ((this.controller.headerImage != null) && (this.controller.headerImage.getVisibility() == View.VISIBLE))
    {
      // GONE takes the banner out of the layout rather than only making it invisible.
      this.controller.headerImage.setVisibility(View.GONE);
      // Clearing the background releases the view's hold on its drawable.
      this.controller.headerImage.setBackgroundDrawable(null);
      // After this the field is null, so any code that reads headerImage must handle null.
      this.controller.headerImage = null;
    }
  }
}
