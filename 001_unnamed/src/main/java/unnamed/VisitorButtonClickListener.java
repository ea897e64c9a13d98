/*
 * Handles the visitor button in the album header: it reports the click with one of two event codes
 * chosen by whether the controller is in visitor mode, then in both cases opens the visitor page
 * for the owner, album id and album name.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.widget.AbsQZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class VisitorButtonClickListener
  implements AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener
{
  final ViewerModelController controller;

  public VisitorButtonClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onVisitorButtonClick(AbsQZoneAlbumHeaderView view) {
    if (this.controller.isVisitorMode())
      AlbumEnvCommonImpl.getInstance().reportClick("368", "13", "");
    else {
      AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "10");
    }
    // The header view passed in is not used; every argument comes from the controller.
    AlbumEnv.getInstance().openVisitorPage(this.controller.activity, this.controller.ownerUin, this.controller.albumId, this.controller.albumName);
  }
}
