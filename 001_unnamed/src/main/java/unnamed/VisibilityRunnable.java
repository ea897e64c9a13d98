/*
 * Applies a captured visibility value to a view later, such as after the task is posted to the UI
 * thread.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class VisibilityRunnable
  implements Runnable
{
  final View view;
  final int visibility;

  public VisibilityRunnable(View view, int visibility)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.view = view;
    this.visibility = visibility;
  }

  @Override
  public void run()
  {
    // The visibility is one of the View constants, for example 0 for VISIBLE or 8 for GONE.
    this.view.setVisibility(this.visibility);
  }
}
