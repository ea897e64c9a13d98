/*
 * Keeps a BannerView scrolling: each message with what equal to 1 moves the banner to its next
 * page and then calls startAutoScroll again, so the cycle repeats for as long as those messages
 * keep arriving.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.signin.ui.widget.BannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerHandler extends Handler
{
  final BannerView banner;

  public BannerHandler(BannerView banner)
  {
    super();
    this.banner = banner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRMEdvGeDbYbmBUkZcxT+t+dTgutGGgJpU+omopsI6Pn1psdlqZImibyF8pdnYSc4k=", 0);
    if (msg != null)
      switch (msg.what)
      {
      // Only code 1 acts; any other code, and a null message, is ignored.
      case 1:
        this.banner.scrollToNext();
        this.banner.startAutoScroll();
        break;
      default:
        break;
      }
  }
}
