/*
 * Runnable that the image load listener posts to the widget's root view. When it runs, it hands
 * the loaded animation drawable to the owner's widget, so the drawable is applied on the view's
 * own thread.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

class FireCrackerAnimationStartTask
  implements Runnable
{
  final FireCrackerImageLoadListener owner;
  final AnimationDrawable drawable;

  FireCrackerAnimationStartTask(FireCrackerImageLoadListener owner, AnimationDrawable drawable)
  {
    this.owner = owner;
    this.drawable = drawable;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The widget is read through the owner when the task runs, not captured at construction.
    FireCrackerWidget.performApplyDrawable(this.owner.widget, this.drawable);
  }
}
