/*
 * Runnable that sets a bitmap on an ExtendImageView and then plays an animation on that view if
 * one was supplied.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class ExtendImageViewBitmapTask
  implements Runnable
{
  /**
   * All three values are fixed at construction, and run uses them exactly as stored.
   */
  final ExtendImageView imageView;
  final Bitmap bitmap;
  final Animation animation;

  public ExtendImageViewBitmapTask(ExtendImageView imageView, Bitmap bitmap, Animation animation)
  {
    this.imageView = imageView;
    this.bitmap = bitmap;
    this.animation = animation;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    ExtendImageView.applyBitmap(this.imageView, this.bitmap);
    // A null animation skips playback. When playback does happen, the last argument to
    // playAnimation is null.
    if (this.animation != null)
      ExtendImageView.playAnimation(this.imageView, this.animation, null);
  }
}
