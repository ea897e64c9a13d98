/*
 * Runs banner setup once, when the message queue first goes idle, using index to choose the
 * layout: above 1 the workspace jumps to screen 1 without animation and the dots are shown, at 1
 * or less it stays on screen 0 and the dots are hidden.
 */
package unnamed;

import android.os.MessageQueue;

import com.syteria.signin.ui.widget.BannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class BannerIdleHandler
  implements MessageQueue.IdleHandler
{
  final BannerView banner;
  final int index;

  public BannerIdleHandler(BannerView banner, int index)
  {
    this.banner = banner;
    this.index = index;
  }

  @Override
  public boolean queueIdle()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRMEdvGeDbYbhea3Jb6cVBf+i3GGJK3xt2adQLKtX/kyS9LrYYIYDGJ+G6hLvV0s6iwYTuh++keZhK2jA4A9D+GWkUleKo75vzLcYwVYcuxmQ==", 0);
    this.banner.workSpace.setScreen(this.index > 1 ? 1 : 0, false);
    this.banner.dots.setVisibility(this.index > 1 ? View.VISIBLE : View.GONE);
    this.banner.updateDot(0);
    this.banner.startAutoScroll();
    // Returning false removes this handler from the queue, so the setup does not run again on
    // later idle periods.
    return false;
  }
}
