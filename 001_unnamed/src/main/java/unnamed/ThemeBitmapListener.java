/*
 * Listens for a theme resource download and, once it arrives, tells the ThemeAlbumInfo its layout
 * is prepared; failures are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.model.ThemeAlbumInfo;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class ThemeBitmapListener
  implements ResDownloadManger.ResLoadListener
{
  final ThemeAlbumInfo albumInfo;

  public ThemeBitmapListener(ThemeAlbumInfo albumInfo)
  {
    this.albumInfo = albumInfo;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFailed(int paramInt, String paramString)
  {
  }

  @Override
  public void onDownloaded(int paramInt, String paramString, Bitmap paramBitmap)
  {
    if (QZLog.isLoggable())
      QZLog.log("ThemeAlbumInfo", 2, "getBitmapDrawable onDownLoaded");
    // Runs whether or not logging is on; the downloaded bitmap and the other arguments are not
    // passed on.
    this.albumInfo.onLayoutPrepared();
  }
}
