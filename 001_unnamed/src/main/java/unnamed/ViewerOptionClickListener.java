/*
 * Click handler that reports a click event and then calls refreshAlbumEnv on the controller.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;

import mqq.app.MobileQQ;

public class ViewerOptionClickListener implements View.OnClickListener 
{
  public ViewerOptionClickListener(ViewerModelController viewerModelController){
    controller = viewerModelController;
    // class-verification hook, inert unless the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  final ViewerModelController controller;

  @Override
	public void onClick(View view)
  {
    // The report is sent before refreshAlbumEnv, the same call the popup menu's "编辑相册" item makes
    // after reporting its own values.
    AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "7");
    ViewerModelController.refreshAlbumEnv(controller);
  }
}
