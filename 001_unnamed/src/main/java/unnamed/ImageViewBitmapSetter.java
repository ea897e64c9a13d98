/*
 * Deferred bitmap update for an ExtendImageView. Running it applies the stored bitmap through
 * ExtendImageView.applyBitmap and then, if an animation was supplied, plays that animation on the
 * same view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

/**
 * Runnable that set a holded bitmap to ImageView.
 */
public class ImageViewBitmapSetter implements Runnable
{
	final ExtendImageView view;
	final Bitmap bitmap;
	final Animation animation;
	
	public ImageViewBitmapSetter(ExtendImageView view, Bitmap bitmap, Animation animation)
	{
	  this.view = view;
	  this.bitmap = bitmap;
	  this.animation = animation;
	  // dalvik pre-verification workaround
	  if (NotDoVerifyClasses.sForceLoadMobileQQ)
	  {
		  MobileQQ.class.getName();
	  }
	}

	@Override
	public void run()
	{
	  ExtendImageView.applyBitmap(view, bitmap);
	  // A null animation means the bitmap is swapped in with no visual transition. The bitmap is
	  // always applied before any animation starts.
	  if(animation != null)
	     ExtendImageView.playAnimation(view, animation, null);
	}
}
