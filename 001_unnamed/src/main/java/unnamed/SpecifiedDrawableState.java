package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.DrawableContainer;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;

import mqq.app.MobileQQ;

/**
 * DrawableContainerState for SpecifiedDrawable.
 */
public class SpecifiedDrawableState extends DrawableContainerState
{
	/**
	 * Offsets are kept in the shared state so that every drawable built from it draws at the same
	 * position.
	 */
	public int offsetX;
	public int offsetY;
	
	public SpecifiedDrawableState(Drawable dr, DrawableContainer drawableContainer)
	{
		  super(dr, drawableContainer);
		  // dalvik pre-verification workaround
		  if (NotDoVerifyClasses.sForceLoadMobileQQ)
		  {
			  MobileQQ.class.getName();
		  }
	}
	
	public SpecifiedDrawableState(SpecifiedDrawableState orig, DrawableContainer drawableContainer, Resources res)
	{
	  super(orig, drawableContainer, res);
	  // The offsets are copied by value, so changing them on one state does not affect the copy.
	  offsetX = orig.offsetX;
	  offsetY = orig.offsetY;
	}
	
	@Override
	public Drawable newDrawable()
	{
	  // A new wrapper around a fresh copy of the shared drawable (the offsets stay in this state).
	  Drawable copy = (drawable != null && drawable.getConstantState() != null) ? drawable.getConstantState().newDrawable() : drawable;
	  return new SpecifiedDrawable(copy);
	}
}
