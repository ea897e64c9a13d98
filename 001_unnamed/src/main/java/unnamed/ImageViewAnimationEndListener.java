/*
 * Animation listener that runs an optional Runnable when an animation ends and ignores start and
 * repeat events. Callers can use it to chain work after an ExtendImageView animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendImageView;

import mqq.app.MobileQQ;

public class ImageViewAnimationEndListener implements Animation.AnimationListener
{
    final ExtendImageView view;
	final Runnable endAction;
	
	public ImageViewAnimationEndListener(ExtendImageView view, Runnable endAction)
	{
	  this.view = view;
	  this.endAction = endAction;
	  // dalvik pre-verification workaround
	  if (NotDoVerifyClasses.sForceLoadMobileQQ)
	  {
		  MobileQQ.class.getName();
	  }
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// A null endAction is allowed, and the end event then has no effect. For a repeating
		// animation the action runs once at the final end, not at each repeat.
		if(endAction != null)
	      endAction.run();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
