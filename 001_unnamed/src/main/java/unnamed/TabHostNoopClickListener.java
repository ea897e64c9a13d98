/*
 * A click listener whose onClick does nothing. Setting it on a view makes the view clickable, so
 * the view takes the click but no action runs.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabHostNoopClickListener
  implements View.OnClickListener
{
  final AlbumTabHostBaseViewController controller;

  public TabHostNoopClickListener(AlbumTabHostBaseViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
  }
}
