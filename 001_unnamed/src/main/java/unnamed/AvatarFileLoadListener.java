package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.component.cache.file.FileLoader.FileLoadListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.web.QZoneWebPluginHandler;

import mqq.app.MobileQQ;

public final class AvatarFileLoadListener
  implements FileLoader.FileLoadListener
{
  /**
   * Set once in the constructor and final afterwards.
   */
  final String path;

  public AvatarFileLoadListener(String path)
  {
    this.path = path;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onStart(String paramString)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onStart|avatar download");
  }

  @Override
  public void onSuccess(AnimationDrawable paramAnimationDrawable, String paramString1, String paramString2)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onFileLoaded|sendToJsResForAvatarDownload");
    // Only the third string from the loader travels to the page as the result; the drawable and
    // the first string are not used.
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(0, paramString2);
  }

  /** Not part of the loader's listener: a cancelled download answers the page as a failure. */
  public void onFileCanceled(String paramString)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onFileCanceled|sendToJsResForAvatarDownload");
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(1, null);
  }

  @Override
  public void onProgress(String paramString, float paramFloat, long paramLong)
  {
  }

  @Override
  public void onFailed(String paramString)
  {
    if (QZLog.isLoggable())
      QZLog.info(QZoneWebPluginHandler.getTag(), 2, "onFileFailed|sendToJsResForAvatarDownload");
    QZoneWebPluginHandler.sendToJsResForAvatarDownload(1, null);
  }
}
