/*
 * Each callback builds a Message whose obj is a QZoneResult and sends it to the viewer's message
 * handler. The viewer therefore handles the result on that handler's thread. Progress results
 * carry code 1000060 and a bundle. A completed load first attaches the drawable, and failure and
 * cancel share one code derived from index.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

/**
 * Turns image-loader callbacks into QZoneResult messages on the viewer's UI handler. index is the
 * load action (as in PictureClickLoader), not a picture's place: it picks the success or failure
 * code, and the loaded drawable goes to the viewer's current picture.
 */
public class PictureImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  final QzonePictureViewer viewer;
  final int index;

  public PictureImageLoadListener(QzonePictureViewer viewer, int index) {
    this.viewer = viewer;
    this.index = index;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onImageProgress(String url, float percent, ImageLoader.Options options)
  {
    int rawProgress = (int)(100.0F * percent);
    // The cap leaves 100 implied only by the loaded result. For example, percent 0.5 gives 50, and
    // 1.0 gives 99.
    int progress = rawProgress <= 99 ? rawProgress : 99;
    Message message = Message.obtain();
    QZoneResult result = new QZoneResult(1000060);
    Bundle bundle = new Bundle();
    bundle.putInt("progress", progress);
    long totalSize;
    // Without options the total size is reported as 0.
    if (options != null) {
      totalSize = options.totalBytes;
    } else {
      totalSize = 0L;
    }
    bundle.putLong("totalSize", Long.valueOf(totalSize));
    result.setData(bundle);
    message.obj = result;
    this.viewer.getMessageHandler().sendMessage(message);
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    // The drawable is set on the current picture before the message goes out, so it is already in
    // place when the result is handled.
    this.viewer.pictureController.getCurrentPicture().setDrawable(drawable);
    Message message = Message.obtain();
    message.obj = new QZoneResult(QzonePictureViewer.unlikeActionCodeFor(this.viewer, index));
    this.viewer.getMessageHandler().sendMessage(message);
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
    Message message = Message.obtain();
    // Failure and cancel send the same code, so the viewer cannot tell them apart by the result.
    message.obj = new QZoneResult(QzonePictureViewer.likeActionCodeFor(this.viewer, index));
    this.viewer.getMessageHandler().sendMessage(message);
  }

  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
    Message message = Message.obtain();
    message.obj = new QZoneResult(QzonePictureViewer.likeActionCodeFor(this.viewer, index));
    this.viewer.getMessageHandler().sendMessage(message);
  }
}
