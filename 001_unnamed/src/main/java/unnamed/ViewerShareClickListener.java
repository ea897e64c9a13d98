/*
 * Share button of the album viewer: it sends a click report and then opens AlbumEnv's share dialog
 * for the viewer's album.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class ViewerShareClickListener implements View.OnClickListener  {
  public ViewerShareClickListener(ViewerModelController paramViewerModelController) {
    controller = paramViewerModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The report comes first; the share dialog then gets the activity, context, albumName and
    // albumId as the controller holds them at the time of the click.
    AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "9");
    // The album is offered to the apps that share text, under its name.
    AlbumEnv.getInstance().showShareDialog(controller.activity, controller.context, controller.albumName, controller.albumId);
  }
  
  final ViewerModelController controller;
}
