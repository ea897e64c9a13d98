package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

/**
 * Any click switches the controller to tab 1.
 */
public class ViewerPageClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public ViewerPageClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Shows the photos in view mode 1; a page already in that mode stays as it is.
    if (this.controller.viewMode != 1)
      ViewerModelController.switchViewMode(this.controller);
  }
}
