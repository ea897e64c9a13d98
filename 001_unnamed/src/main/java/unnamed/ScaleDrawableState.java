/*
 * Constant state for ScaleDrawable. Both newDrawable variants pass this state object itself to the
 * ScaleDrawable constructor, one with no Resources and one with the caller's.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.ScaleDrawable;

import mqq.app.MobileQQ;

/**
 * DrawableContainerState for ScaleDrawable.
 */
public class ScaleDrawableState extends DrawableContainerState
{
	public ScaleDrawableState(Drawable dr, ScaleDrawable drawableContainer)
	{
		  super(dr, drawableContainer);
		  // dalvik pre-verification workaround
		  if (NotDoVerifyClasses.sForceLoadMobileQQ)
		  {
			  MobileQQ.class.getName();
		  }
	}
	
	/**
	 * Copy constructor that takes another ScaleDrawableState plus the container and Resources for
	 * the new copy, and hands all three to DrawableContainerState.
	 */
	public ScaleDrawableState(ScaleDrawableState orig, ScaleDrawable drawableContainer, Resources res)
	{
	  super(orig, drawableContainer, res);
	}
	
	@Override
	public Drawable newDrawable()
	{
	  return new ScaleDrawable(this, null, null);
	}

	@Override
	public Drawable newDrawable(Resources res)
	{
	  return new ScaleDrawable(this, res, null);
	}
}
