/*
 * Runnable that loads a Uri into an ExtendImageView through applyUri, then plays an optional
 * animation with a null third argument.
 */
package unnamed;

import android.net.Uri;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class ExtendImageViewUriTask
  implements Runnable
{
  final ExtendImageView imageView;
  final Uri uri;
  final Animation animation;

  public ExtendImageViewUriTask(ExtendImageView imageView, Uri uri, Animation animation)
  {
    this.imageView = imageView;
    this.uri = uri;
    this.animation = animation;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The uri is not checked here, so a null uri reaches applyUri unchanged.
    ExtendImageView.applyUri(this.imageView, this.uri);
    // The animation starts only after applyUri returns.
    if (this.animation != null)
      ExtendImageView.playAnimation(this.imageView, this.animation, null);
  }
}
