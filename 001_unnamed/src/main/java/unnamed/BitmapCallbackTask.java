/*
 * Carries the result of one image load, a bitmap plus a success flag, from the worker thread where
 * ShareImageLoadListener posts it to the activity's UI thread, where ShareImageUiTask finishes the
 * share.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class BitmapCallbackTask
  implements Runnable
{
  final Bitmap bitmap;
  final ShareImageLoadListener owner;
  final boolean success;

  BitmapCallbackTask(ShareImageLoadListener paramShareImageLoadListener, Bitmap paramBitmap, boolean paramBoolean)
  {
    this.owner = paramShareImageLoadListener;
    this.bitmap = paramBitmap;
    this.success = paramBoolean;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    // Android views and dialogs must be touched on the UI thread, so the rest of the work is
    // handed there.
    this.owner.activity.runOnUiThread(new ShareImageUiTask(this));
  }
}
