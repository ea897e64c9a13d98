/*
 * Wraps TrimVideoActivity.loadVideo in a Runnable so it can be handed to anything that takes one;
 * each run calls it once for the stored activity.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.TrimVideoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TrimVideoLoadRunnable
  implements Runnable
{
  /**
   * Activity passed to loadVideo on every run.
   */
  final TrimVideoActivity activity;
  
  public TrimVideoLoadRunnable(TrimVideoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBPjq8Fw5HEDMi/eZk6FUGsHj4O/isbEw8uLuwILPCgKm39g+XK2RHt1BZERvsk5DQkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQvBXgmstUNZsSYy0FKjaESIN3kyD49pwj");
    TrimVideoActivity.loadVideo(this.activity);
  }
}
