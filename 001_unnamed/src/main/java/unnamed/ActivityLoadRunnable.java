/*
 * Runnable bound to one detail activity that, when run, logs its entry and asks that activity to
 * reload its feeds. It keeps no state except the activity reference, which is fixed at
 * construction and never replaced.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityLoadRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public ActivityLoadRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3caZrVlyelJIR+L3+81ndFL09a4fgIQnEaw5Vnk0/rYkEe6ehBkcsctRP2Py7Xc64ZTFn+c4FkW88f/RE3t3PLo");
    // All reload work lives in the activity; this class only fixes the target.
    this.activity.refreshFeeds();
  }
}
