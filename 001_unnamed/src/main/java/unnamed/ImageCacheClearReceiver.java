/*
 * For any broadcast that carries an action, resets the image manager's storage state. It clears
 * the cache directory and the path collections, reloads storage and sets up the default cache
 * directory. It then posts a runnable to the manager's work handler, which resets the in-memory
 * file bookkeeping.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

public class ImageCacheClearReceiver extends BroadcastReceiver
{
  final ImageManager imageManager;

  public ImageCacheClearReceiver(ImageManager imageManager)
  {
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onReceive(Context context, Intent paramIntent)
  {
    // A broadcast with no action is ignored.
    if (paramIntent.getAction() == null)
      return;
    ImageManager.setCacheDir((String)null);
    ImageManager.getDevPathMap().clear();
    ImageManager.setCacheScanned(false);
    ImageManager.getWritableDirs().clear();
    ImageManager.reloadStorage(this.imageManager);
    // This comes after the directory and map resets and after reloadStorage, so it works on the
    // reloaded storage state.
    ImageManager.defaultCacheDir(context);
    ImageManager.getWorkHandler(this.imageManager).post(new ImageCacheClearRunnable(this));
  }
}
