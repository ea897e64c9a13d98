/*
 * Runnable that FontUpdateTask posts to a view so that the view redoes its layout once the cell's
 * paint uses the new font.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class LayoutRequester
  implements Runnable
{
  final FontUpdateTask task;
  final View view;

  LayoutRequester(FontUpdateTask task, View view)
  {
    this.task = task;
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.view.requestLayout();
  }
}
