/*
 * Runs on a java.util.Timer thread. When the adapter reports that no refresh is needed, it sends
 * message 514 to the adapter's handler, which moves the work onto that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class RefreshTimerTask extends TimerTask
{
  final LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter;

  public RefreshTimerTask(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter)
  {
    super();
    this.adapter = adapter;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // When isNeedsRefresh is true, this tick sends nothing.
    if (!this.adapter.isNeedsRefresh())
    {
      Message localMessage = new Message();
      localMessage.what = 514;
      // A null handler drops the message, so the tick has no effect.
      if (LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getHandler(this.adapter) != null)
        LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getHandler(this.adapter).sendMessage(localMessage);
    }
  }
}
