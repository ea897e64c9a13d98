/*
 * Delayed second step of the clear-finished click: run on the activity's handler, it reloads the
 * queue of the activity held by the listener that created it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class ClearFinishedRunnable
  implements Runnable
{
  final ClearFinishedClickListener listener;

  ClearFinishedRunnable(ClearFinishedClickListener listener)
  {
    this.listener = listener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFob+WS2y7K6X4fxFFL6WgEkKfzK3TYOwMaoy4biCwlvcxRscquykUN");
    // There is no activity field here; the activity is read through the creating listener each
    // time this runs.
    QZonePublishQueueAcitvity.refreshQueue(this.listener.activity);
  }
}
