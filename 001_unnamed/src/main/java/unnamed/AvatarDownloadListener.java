/*
 * Reports how an image load ended back to a web page through
 * QZoneWebPluginHandler.sendToJsResForAvatarDownload. A loaded image is reported with code 0, and
 * a cancelled or failed load with code 1, both with a null payload. Before reporting success, a
 * load first calls FileLoader.createStaticFile on the url and logs its result. Progress events are
 * ignored, and the listener holds no state, so one instance can serve any number of loads.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.web.QZoneWebPluginHandler;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public final class AvatarDownloadListener
  implements ImageLoader.ImageLoadListener
{
  public AvatarDownloadListener()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onImageProgress(String url, float percent, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    // The boolean from createStaticFile only feeds the log line; the page gets code 0 whether it
    // is true or false.
    boolean created = FileLoader.createStaticFile(url);
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onImageLoaded|sendToJsResForAvatarDownload|createStaticFile is " + created);
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(0, null);
  }

  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onImageCanceled|sendToJsResForAvatarDownload");
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(1, null);
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onImageFailed|sendToJsResForAvatarDownload");
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(1, null);
  }
}
