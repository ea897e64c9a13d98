/*
 * Shares the controller call refreshAlbumEnv with the menu's edit entry in
 * PhotoMenuItemClickListener, which reports the same event group with a different last field; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;

import mqq.app.MobileQQ;

/**
 * Reports the click, then opens the album's edit form as the menu's edit entry does.
 */
public class EditAlbumClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public EditAlbumClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "7");
    ViewerModelController.refreshAlbumEnv(this.controller);
  }
}
