/*
 * Handles player errors on the preview screen: it shows a long toast, logs the stored start and
 * end times at color level and finishes the activity.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.VideoViewActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;

public class VideoViewErrorListener
  implements MediaPlayer.OnErrorListener
{
  final VideoViewActivity activity;
  
  public VideoViewErrorListener(VideoViewActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbYGrK/bzf4wwuctDJMEXnjTbky/m0HJNoBuC8P4Ce4eu6k+ExCoFyWofoFtYAaeltR3UAV4FqTYb/0ZI2N77HJ5FpN3prMXAwNwljr2ifZCqueAB8n5v+WAaOUo9LgVJf4H4hwDiE3OpE=");
    Toast.makeText(this.activity.getApplicationContext(), "预览视频参数错误", Toast.LENGTH_LONG).show();
    if (QLog.isColorLevel()) {
      QLog.d(VideoViewActivity.TAG, 2, "init error, mStartTime=" + VideoViewActivity.getStartTime(this.activity) + ", mEndTime=" + VideoViewActivity.getEndTime(this.activity));
    }
    this.activity.finish();
    // what and extra are not inspected, so every error ends the preview; returning true tells
    // MediaPlayer the error was handled, so its completion listener is not called.
    return true;
  }
}
