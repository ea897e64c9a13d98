/*
 * Receives image load callbacks for a share and starts the share once the image outcome is known.
 * A successful load converts the drawable to a bitmap, and a failure passes a null bitmap; both go
 * through onBitmapReady, which posts a BitmapCallbackTask to the "Normal_HandlerThread" thread.
 * That task moves to the activity's UI thread, where ShareImageUiTask dismisses the progress
 * dialog and calls the share helper with the title, summary, url and scene kept here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.widget.QQProgressDialog;

import cooperation.qzone.share.WXShareFromQZHelper;

import mqq.app.MobileQQ;

public class ShareImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  BaseActivity activity;
  public String imageUrl;
  QQProgressDialog progressDialog;
  int scene;
  WXShareFromQZHelper shareHelper;
  /**
   * This flag is set by the first onBitmapReady call that finds it false, and any later call that
   * sees it true posts nothing.
   */
  public volatile boolean started;
  String summary;
  String title;
  String url;

  public ShareImageLoadListener(BaseActivity activity, WXShareFromQZHelper shareHelper, String title, String summary, String url, int scene, QQProgressDialog progressDialog, String imageUrl)
  {
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.activity = activity;
    this.shareHelper = shareHelper;
    this.title = title;
    this.summary = summary;
    this.url = url;
    this.scene = scene;
    this.progressDialog = progressDialog;
    this.imageUrl = imageUrl;
  }

  public void onBitmapReady(Bitmap paramBitmap, boolean paramBoolean)
  {
    if (!this.started)
    {
      this.started = true;
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new BitmapCallbackTask(this, paramBitmap, paramBoolean));
    }
  }

  public void onLoadFailed(String paramString, ImageLoader.Options paramOptions)
  {
    onBitmapReady(null, false);
  }

  public void onLoadStart(String paramString, ImageLoader.Options paramOptions)
  {
  }

  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    onBitmapReady(com.syteria.util.DrawableUtils.drawableToBitmap(paramDrawable), true);
  }

  public void onLoadProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }
}
