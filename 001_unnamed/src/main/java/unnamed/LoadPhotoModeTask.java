/*
 * Loads the photo-mode setting into the static QZoneBaseFeedActivity.cachedPhotoMode, using 0 when
 * the setting is absent, then initialises the drop-frame monitor. As a Runnable it can run away
 * from the UI thread.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mfsdk.collector.DropFrameMonitor;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class LoadPhotoModeTask
  implements Runnable
{
  final QZoneBaseFeedActivity feedActivity;

  public LoadPhotoModeTask(QZoneBaseFeedActivity feedActivity)
  {
    this.feedActivity = feedActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZoneBaseFeedActivity.cachedPhotoMode = LocalMultiProcConfig.getInt("QzoneSetPhotoMode", 0);
    DropFrameMonitor.getInstance().init();
  }
}
