/*
 * Constant state for XfermodeDrawable. Besides the wrapped drawable kept by
 * DrawableContainerState, it carries the Xfermode to draw with, and newDrawable builds an
 * XfermodeDrawable from this state without Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.DrawableContainer;
import com.syteria.component.drawable.XfermodeDrawable;

import mqq.app.MobileQQ;

/**
 * DrawableContainerState for XfermodeDrawable.
 */
public class XfermodeDrawableState extends DrawableContainerState
{
	/**
	 * Public and mutable. Reassigning it affects only drawables built from this state afterwards,
	 * not copies of the state made earlier.
	 */
	public Xfermode xfermode;
	
	public XfermodeDrawableState(Drawable dr, DrawableContainer drawableContainer, Xfermode xfermode)
	{
		  super(dr, drawableContainer);
		  // dalvik pre-verification workaround
		  if (NotDoVerifyClasses.sForceLoadMobileQQ)
		  {
			  MobileQQ.class.getName();
		  }
		  this.xfermode = xfermode;
	}
	
	/**
	 * Package-private copy constructor, in which the new state takes the original's Xfermode
	 * reference, so both states point at the same mode object.
	 */
	XfermodeDrawableState(XfermodeDrawableState orig, DrawableContainer drawableContainer, Resources res)
	{
	  super(orig, drawableContainer, res);
	  this.xfermode = orig.xfermode;
	}
	
	@Override
	public Drawable newDrawable()
	{
	  return new XfermodeDrawable(this, null, null);
	}
}
