/*
 * Runnable that applies a drawable to an ExtendImageView and plays an animation afterwards, but
 * only when one was given.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class ExtendImageViewDrawableTask
  implements Runnable
{
  final ExtendImageView imageView;
  final Drawable drawable;
  final Animation animation;

  public ExtendImageViewDrawableTask(ExtendImageView imageView, Drawable drawable, Animation animation)
  {
    this.imageView = imageView;
    this.drawable = drawable;
    this.animation = animation;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The drawable is applied first, so any animation plays on the new image. The drawable is
    // passed on without a null check.
    ExtendImageView.applyDrawable(this.imageView, this.drawable);
    // Playback passes null as the third argument to playAnimation.
    if (this.animation != null)
      ExtendImageView.playAnimation(this.imageView, this.animation, null);
  }
}
