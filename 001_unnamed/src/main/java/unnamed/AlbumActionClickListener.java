/*
 * Opens the album detail page for the album owner on any click, passing the controller's activity
 * and a title loaded from a resource through the controller; the clicked view itself is never
 * inspected.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class AlbumActionClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public AlbumActionClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    String title = this.controller.getString(2131564640);

    AlbumEnv.getInstance().openAlbumDetail(this.controller.activity, this.controller.ownerUin, title);
  }
}
