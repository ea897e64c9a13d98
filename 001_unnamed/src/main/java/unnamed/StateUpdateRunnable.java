/*
 * Runnable that, when run, has the detail activity recompute its comment status through the
 * activity's static helper. It holds only the activity reference and logs on entry.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class StateUpdateRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public StateUpdateRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMTEN8z4GFLt1PJRrP6dViWD7FuEeRcOFLoaVyZsYu9Z+pTVQfwaoy77OpudImsemU/CYofwWK10=");
    // Passing the activity explicitly lets the static helper act on this particular instance.
    QzoneDetailActivity.updateCommentStatusStatic(this.activity);
  }
}
