/*
 * Runnable that logs and then calls PasterUtil.initPaster each time it runs. It keeps the mood
 * activity it was built with. The code that posts or starts it decides when and on which thread it
 * runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PasterInitTask2
  implements Runnable
{
  final QZonePublishMoodActivity activity;

  public PasterInitTask2(QZonePublishMoodActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwjgqp7B/7iPYwJ+5GTZDN/b9CW1skcVag1rQNboiz2fV09p4D8ThDsEI8ZKHdPMUZ++SyS6ganF3onubO4V4IxM3NgpMpGBmTXzMvkgVCZ8oN3kyD49pwj");
    // Each call to run makes a fresh initPaster call; this class has no guard against repeats.
    PasterUtil.initPaster();
  }
}
