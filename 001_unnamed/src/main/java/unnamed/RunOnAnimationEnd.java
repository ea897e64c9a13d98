/*
 * Animation listener whose only effect is to run the given Runnable when an animation finishes.
 * Start and repeat events are ignored, and a null Runnable makes the listener a no-op.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class RunOnAnimationEnd implements Animation.AnimationListener
{
	final Runnable endAction;
	
	public RunOnAnimationEnd(Runnable endAction)
	{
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
		if(endAction != null)
	      endAction.run();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
