/*
 * Forwards every click straight to the controller's onViewClicked with the clicked view, so any
 * branching on that view happens inside the controller.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ViewerClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public ViewerClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    this.controller.onViewClicked(view);
  }
}
