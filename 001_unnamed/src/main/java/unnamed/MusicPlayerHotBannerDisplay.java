package unnamed;

import com.syteria.component.banner.MusicPlayerBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IHotBannerDisplay;

import mqq.app.MobileQQ;

/**
 * Passes the displayed state, with the current song id and position, to the hot banner; a null
 * hotBanner ignores the call.
 */
public class MusicPlayerHotBannerDisplay
  implements IHotBannerDisplay
{
  final MusicPlayerBanner banner;

  public MusicPlayerHotBannerDisplay(MusicPlayerBanner paramMusicPlayerBanner)
  {
    this.banner = paramMusicPlayerBanner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void setDisplayed(boolean paramBoolean)
  {
    if (this.banner.hotBanner != null)
      this.banner.hotBanner.update(paramBoolean, this.banner.getCurrentSongId(), this.banner.getCurrentPosition());
  }
}
