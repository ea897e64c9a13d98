/*
 * Opens the controller's popup menu anchored at the clicked view and reports the click first;
 * clicks are ignored unless the controller reports its normal state.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;

import mqq.app.MobileQQ;

public class MenuClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public MenuClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Outside the normal state the click is dropped entirely, with no report and no menu.
    if (!this.controller.isNormalState())
      return;
    AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "1");
    this.controller.popupMenu.show(view);
  }
}
