/*
 * Deferred resource-id update for an ExtendImageView. The run method applies the stored resId
 * through ExtendImageView.applyResource and then plays the animation if one was given.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

/**
 * Runnable that set resource id to ImageView.
 */
public class ImageViewResourceSetter implements Runnable
{
	final ExtendImageView view;
	final int resId;
	final Animation animation;
	
	public ImageViewResourceSetter(ExtendImageView view, int resId, Animation animation)
	{
	  this.view = view;
	  this.resId = resId;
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
	  ExtendImageView.applyResource(view, resId);
	  // The resource is applied first, so any animation runs on the new image. A null animation
	  // leaves the change instant.
	  if(animation != null)
	     ExtendImageView.playAnimation(view, animation, null);
	}
}
