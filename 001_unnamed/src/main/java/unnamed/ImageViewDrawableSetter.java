/*
 * Deferred drawable update for an ExtendImageView. The run method passes the stored drawable to
 * ExtendImageView.applyDrawable and then plays the optional animation on that view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

/**
 * Runnable that set a holded drawable to ImageView.
 */
public class ImageViewDrawableSetter implements Runnable
{
	final ExtendImageView view;
	final Drawable drawable;
	final Animation animation;
	
	public ImageViewDrawableSetter(ExtendImageView view, Drawable drawable, Animation animation)
	{
	  this.view = view;
	  this.drawable = drawable;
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
	  ExtendImageView.applyDrawable(view, drawable);
	  // The animation is optional. When it is null, only the drawable changes, and no listener or
	  // end action is involved because null is passed as the third argument.
	  if(animation != null)
	     ExtendImageView.playAnimation(view, animation, null);
	}
}
