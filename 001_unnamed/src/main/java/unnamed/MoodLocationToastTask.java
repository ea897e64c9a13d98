/*
 * Runnable that, when run, shows a toast through ToastUtil from a fixed string resource id.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class MoodLocationToastTask
  implements Runnable
{
  final QZoneMoodSelectLocation location;
  
  public MoodLocationToastTask(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    ToastUtil.showToast(2131564216);
  }
}
