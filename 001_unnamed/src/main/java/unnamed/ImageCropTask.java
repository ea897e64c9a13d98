/*
 * Center-crops an image region on a background thread with an AsyncTask and reports start and
 * finish to an optional listener. onPreExecute and onPostExecute run on the UI thread, so the
 * listener's callbacks arrive there while the crop itself runs off it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.AsyncTask;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.ImageCenterCropHelper;

import mqq.app.MobileQQ;

public final class ImageCropTask extends AsyncTask<Void, Void, Bitmap>
{
  final ImageCenterCropHelper.OnCropProcessListener listener;
  final BitmapRegionDecoder decoder;
  final int targetWidth;
  final int targetHeight;

  public ImageCropTask(ImageCenterCropHelper.OnCropProcessListener listener, BitmapRegionDecoder decoder, int targetWidth, int targetHeight)
  {
    this.listener = listener;
    this.decoder = decoder;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected void onPreExecute()
  {
    if (this.listener != null)
      this.listener.onCropStart();
  }

  @Override
  protected Bitmap doInBackground(Void... params)
  {
    // The crop reads the decoder given at construction; the task does not close or recycle it.
    return ImageCenterCropHelper.centerCrop(this.decoder, this.targetWidth, this.targetHeight);
  }

  @Override
  protected void onPostExecute(Bitmap bitmap)
  {
    if (this.listener != null)
      this.listener.onCropFinished(bitmap);
  }
}
