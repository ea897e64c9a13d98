/*
 * Passes each tab change, with the new tab id, to the controller's static handler. All tab-switch
 * logic stays in the controller, and this listener keeps no state.
 */
package unnamed;

import android.widget.TabHost;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabHostChangeListener
  implements TabHost.OnTabChangeListener
{
  final AlbumTabHostBaseViewController controller;

  public TabHostChangeListener(AlbumTabHostBaseViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onTabChanged(String tabId)
  {
    AlbumTabHostBaseViewController.onTabChangedStatic(this.controller, tabId);
  }
}
