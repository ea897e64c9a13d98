/*
 * Routes clicks from two views to the shared ViewerModelController by view id: one id shows the
 * bottom bar and reports a click whose last field depends on whether the album is the user's own,
 * and the other id hides the bar.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;

import mqq.app.MobileQQ;

public class ActionButtonClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public ActionButtonClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    // Any other view id matches no case and the click does nothing.
    switch (view.getId()) {
    case 2131370309:
      ViewerModelController.setBottomBarVisible(this.controller, true);
      AlbumEnvCommon.getInstance().reportClick("368", "2", this.controller.isSelfAlbum() ? "2" : "3");
      break;
    case 2131370307:
      ViewerModelController.setBottomBarVisible(this.controller, false);
    }
  }
}
