/*
 * Deferred Uri update for an ExtendImageView. The run method hands the stored Uri to
 * ExtendImageView.applyUri and then plays the optional animation on the same view.
 */
package unnamed;

import android.net.Uri;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

/**
 * Runnable that set uri to ImageView.
 */
public class ImageViewUriSetter implements Runnable
{
	final ExtendImageView view;
	final Uri uri;
	final Animation animation;
	
	public ImageViewUriSetter(ExtendImageView view, Uri uri, Animation animation)
	{
	  this.view = view;
	  this.uri = uri;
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
	  ExtendImageView.applyUri(view, uri);
	  // The animation only plays when it is non-null, and always after the Uri has been applied.
	  if(animation != null)
	     ExtendImageView.playAnimation(view, animation, null);
	}
}
