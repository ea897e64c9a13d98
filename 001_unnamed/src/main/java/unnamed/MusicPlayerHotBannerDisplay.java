package unnamed;

import com.syteria.component.banner.MusicPlayerBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IHotBannerDisplay;

import mqq.app.MobileQQ;

/**
 * Passes the displayed state, with the banner's type and priority, to the display listener; a null
 * displayListener ignores the call.
 */
public class MusicPlayerHotBannerDisplay
  implements IHotBannerDisplay
{
  final MusicPlayerBanner banner;

  public MusicPlayerHotBannerDisplay(MusicPlayerBanner banner)
  {
    this.banner = banner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void setDisplayed(boolean paramBoolean)
  {
    if (this.banner.displayListener != null)
      this.banner.displayListener.onDisplayChanged(paramBoolean, this.banner.getType(), this.banner.getPriority());
  }
}
