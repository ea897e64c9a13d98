/*
 * When run, this Runnable puts a drawable on the view owned by an AsyncImageableImpl and then
 * starts an animation on that same view. Because it touches a view, it must run on a thread where
 * that view may be changed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;

import mqq.app.MobileQQ;

/**
 * Runnable that update the View's drawable.
 */
public class ImageDrawableUpdater implements Runnable
{
	final AsyncImageableImpl impl;
	final Drawable drawable;
	final Animation animation;
	
	public ImageDrawableUpdater(AsyncImageableImpl impl, Drawable drawable, Animation animation)
	{
	  this.impl = impl;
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
	  AsyncImageableImpl.getView(impl).setImageDrawable(drawable);
	  // The drawable is set first, so the animation starts on a view that already shows the new
	  // image.
	  AsyncImageableImpl.startAnimation(AsyncImageableImpl.getView(impl), animation, null);
	}
}
