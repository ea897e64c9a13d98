/*
 * Click handler that opens the share dialog for the current album, using the controller's
 * activity, context, album name and album id.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class ViewerModeClickListener implements View.OnClickListener
{
  public ViewerModeClickListener(ViewerModelController viewerModelController){
    controller = viewerModelController;
    // class-verification hook, inert unless the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  final ViewerModelController controller;

  @Override
  public void onClick(View view) {
    // The album fields are read at click time, so the dialog uses whatever album the controller
    // holds when tapped.
    AlbumEnv.getInstance().showShareDialog(controller.activity, controller.context, controller.albumName, controller.albumId);
  }
}
