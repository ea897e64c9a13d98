package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

/**
 * Reports the click, then shares the album identified by albumId and albumKey.
 */
public class ViewerShareClickListener implements View.OnClickListener  {
  public ViewerShareClickListener(ViewerModelController paramViewerModelController) {
    controller = paramViewerModelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "9");
    // albumId is unboxed here, so a null albumId would throw.
    AlbumEnv.getInstance().share(controller.activity, controller.albumId.longValue(), controller.albumKey);
  }
  
  final ViewerModelController controller;
}
