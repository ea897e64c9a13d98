/*
 * Sends clicks on the tab host's add button to the controller's static panel toggle. The clicked
 * view is ignored, so every view that carries this listener toggles the same panel.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabHostAddButtonClickListener
  implements View.OnClickListener
{
  final AlbumTabHostBaseViewController controller;

  public TabHostAddButtonClickListener(AlbumTabHostBaseViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    AlbumTabHostBaseViewController.togglePanelStatic(this.controller);
  }
}
