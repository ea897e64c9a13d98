/*
 * Runnable that pauses the ad video if it is playing. Any exception from the video view is logged
 * and swallowed, so a run never throws to the thread or handler that runs it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class AdVideoPauseTask
  implements Runnable
{
  final QZoneAdvertiseVideoFloatActivity activity;

  public AdVideoPauseTask(QZoneAdvertiseVideoFloatActivity activity)
  {
    this.activity = activity;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    try
    {
      if (QZoneAdvertiseVideoFloatActivity.getVideoView(this.activity).isPlaying()) {
        QZoneAdvertiseVideoFloatActivity.getVideoView(this.activity).pause();
      }
    }
    catch (Exception e)
    {
      // Only the exception's string is logged, without a stack trace.
      QZLog.e("QZLog", e.toString());
    }
  }

}
