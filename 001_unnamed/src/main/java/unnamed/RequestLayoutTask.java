/*
 * Runnable posted to a view so that requestLayout runs on that view's thread after FontApplyTask
 * has swapped in a new paint. The stored task is kept, but run uses only the view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class RequestLayoutTask
  implements Runnable
{
  final FontApplyTask task;
  final View view;

  RequestLayoutTask(FontApplyTask paramFontApplyTask, View paramView)
  {
    this.task = paramFontApplyTask;
    this.view = paramView;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.view.requestLayout();
  }
}
