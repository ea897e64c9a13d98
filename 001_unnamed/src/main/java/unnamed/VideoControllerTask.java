/*
 * Asks a video view's controller to refresh its displayed state, as a task that can be posted to
 * run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class VideoControllerTask
  implements Runnable
{
  final QZoneVideoView view;

  public VideoControllerTask(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    // A view without a controller is left alone.
    if (QZoneVideoView.getController(this.view) != null)
      QZoneVideoView.getController(this.view).refreshControlState();
  }
}
