/*
 * Hides the activity's netStateBanner when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class QueueTipCloseListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;

  public QueueTipCloseListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
	public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFob+WS2y7K6TmL9wS6fJls28KRw1iVqEOO3BLw9fWmlRpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=");
    // GONE rather than INVISIBLE, so the banner also gives up its space in the layout instead of
    // leaving a blank area.
    this.activity.netStateBanner.setVisibility(View.GONE);
  }
}
