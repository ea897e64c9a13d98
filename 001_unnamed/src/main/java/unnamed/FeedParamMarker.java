/*
 * Task that reads the photo-mode setting from the multi-process config into the activity's cached
 * field, passing 0 as the default, and then starts the drop-frame monitor.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mfsdk.collector.DropFrameMonitor;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class FeedParamMarker
  implements Runnable
{
  final QZoneBaseFeedActivity activity;

  public FeedParamMarker(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
    // Only references MobileQQ's class when the static switch is on; the name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKCvtuNY3YzCQCixHbZLay/wMiUS12/fbTlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJAZHCZIjz8EX");
    // cachedPhotoMode is static, so the value read here applies to every QZoneBaseFeedActivity instance.
    QZoneBaseFeedActivity.cachedPhotoMode = LocalMultiProcConfig.getInt("QzoneSetPhotoMode", 0);
    // The monitor starts only after the mode has been cached.
    DropFrameMonitor.getInstance().start();
  }
}
