/*
 * Finishes the share on the UI thread using the data carried by BitmapCallbackTask. It closes the
 * progress dialog if it is showing, picks the bitmap and calls the share helper's shareToWX.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.util.BitmapManager;

import mqq.app.MobileQQ;

class ShareImageUiTask
  implements Runnable
{
  final BitmapCallbackTask owner;

  ShareImageUiTask(BitmapCallbackTask paramBitmapCallbackTask)
  {
    this.owner = paramBitmapCallbackTask;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    if ((this.owner.owner.progressDialog != null) && (this.owner.owner.progressDialog.isShowing()))
      this.owner.owner.progressDialog.dismiss();
    // After a successful load, the bitmap is used exactly as it was delivered; the fallback is
    // considered only when success is false.
    Bitmap localBitmap = this.owner.bitmap;
    // fall back to the default icon when loading failed and no usable bitmap exists
    if ((!this.owner.success) && ((this.owner.bitmap == null) || (this.owner.bitmap.isRecycled())))
      localBitmap = BitmapManager.decodeResource(this.owner.owner.activity.getResources(), 2130842393);
    this.owner.owner.shareHelper.shareToWX(this.owner.owner.title, localBitmap, this.owner.owner.summary, this.owner.owner.url, this.owner.owner.scene);
  }
}
