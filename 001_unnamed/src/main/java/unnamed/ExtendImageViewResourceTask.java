/*
 * Runnable that shows an image resource, given by the id captured at construction, on an
 * ExtendImageView and then plays an optional animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class ExtendImageViewResourceTask
  implements Runnable
{
  final ExtendImageView imageView;
  final int resourceId;
  final Animation animation;

  public ExtendImageViewResourceTask(ExtendImageView imageView, int resourceId, Animation animation)
  {
    this.imageView = imageView;
    this.resourceId = resourceId;
    this.animation = animation;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The id is passed to applyResource without any check.
    ExtendImageView.applyResource(this.imageView, this.resourceId);
    // Without an animation, run ends once the resource has been applied.
    if (this.animation != null)
      ExtendImageView.playAnimation(this.imageView, this.animation, null);
  }
}
