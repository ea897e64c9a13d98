/*
 * Shows or hides a MusicPlayerBanner when asked to by the hot-banner logic, and passes the same
 * flag to the banner's hot banner display so the music bar follows it.
 */
package unnamed;

import com.syteria.feed.ui.component.baner.MusicPlayerBanner;
import com.syteria.music.IHotBannerDisplay;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class MusicPlayerBannerDisplay
  implements IHotBannerDisplay
{
  final MusicPlayerBanner banner;

  public MusicPlayerBannerDisplay(MusicPlayerBanner banner)
  {
    this.banner = banner;
  }

  @Override
  public void onDisplay(boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAiFnQtpq/NJ8/5T/4LzDfT4Ax92BxI95K/x6wJ5mnpdpbKfXQjCKwGyj3w6LVmWa20WdjkGDfYuqUK3rAe8aZdOYBBlFFOJsWQ", 0);
    // false gives GONE and true gives VISIBLE.
    this.banner.setVisibility(!paramBoolean ? View.GONE : View.VISIBLE);
    if (MusicPlayerBanner.getHotBannerDisplay(this.banner) != null)
      MusicPlayerBanner.getHotBannerDisplay(this.banner).setMusicBarVisible(paramBoolean);
  }
}
