/*
 * Posted by ExpandClickListener 200 ms after a tap. It puts back the row background drawable
 * captured before the pressed background was set, ending the brief highlight. run reads only the
 * view and the drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

class RestoreBackgroundTask
  implements Runnable
{
  final ExpandClickListener listener;
  final View view;
  final Drawable background;

  RestoreBackgroundTask(ExpandClickListener paramExpandClickListener, View paramView, Drawable paramDrawable)
  {
    this.listener = paramExpandClickListener;
    this.view = paramView;
    this.background = paramDrawable;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0q/opG/NuBcH5lw//Hy7MqIJKda5t6IzwCpEjnHhQ6BoN3kyD49pwj", 1);
    this.view.setBackgroundDrawable(this.background);
  }
}
