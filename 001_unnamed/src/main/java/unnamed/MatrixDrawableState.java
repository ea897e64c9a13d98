/*
 * Constant state for MatrixDrawable. The wrapped drawable is kept by DrawableContainerState, and
 * each newDrawable call wraps that stored drawable in a fresh MatrixDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.DrawableContainer;
import com.tencent.component.media.image.drawable.MatrixDrawable;

import mqq.app.MobileQQ;

/**
 * DrawableContainerState for MatrixDrawable.
 */
public class MatrixDrawableState extends DrawableContainerState
{
	public MatrixDrawableState(Drawable dr, DrawableContainer drawableContainer)
	{
		  super(dr, drawableContainer);
		  // dalvik pre-verification workaround
		  if (NotDoVerifyClasses.sForceLoadMobileQQ)
		  {
			  MobileQQ.class.getName();
		  }
	}
	
	/**
	 * Builds this state from an existing DrawableContainerState, the container being created from
	 * it, and a Resources, all handed unchanged to the superclass.
	 */
	public MatrixDrawableState(DrawableContainerState orig, DrawableContainer drawableContainer, Resources res)
	{
	  super(orig, drawableContainer, res);
	}
	
	@Override
	public Drawable newDrawable()
	{
	  // The stored drawable field from the superclass is what the new MatrixDrawable wraps.
	  return new MatrixDrawable(this.drawable);
	}
}
