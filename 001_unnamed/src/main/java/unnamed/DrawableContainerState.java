/*
 * Holds one child drawable for a DrawableContainer, with the container set as that drawable's
 * callback. It also caches whether the child can supply a constant state of its own.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.DrawableContainer;

import mqq.app.MobileQQ;

public abstract class DrawableContainerState extends Drawable.ConstantState
{
	public Drawable drawable;
	public int changingConfigurations; 
	private boolean constantStateChecked;
	private boolean constantStateValid;

	protected DrawableContainerState(Drawable drawable, DrawableContainer container)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.drawable = drawable;
		if (this.drawable != null)
			this.drawable.setCallback(container);
	}

	/**
	 * Builds a fresh child from orig's constant state, with res when given, and presets both flags
	 * because that state is known to exist. If orig, its drawable or its state is null, drawable
	 * stays null.
	 */
	protected DrawableContainerState(DrawableContainerState orig, DrawableContainer container, Resources res)
	{
		if ((orig != null) && (orig.drawable != null) && (orig.drawable.getConstantState() != null))
		{
			if (res != null){
				this.drawable = orig.drawable.getConstantState().newDrawable(res);
			}else{
				this.drawable = orig.drawable.getConstantState().newDrawable();
			}

			this.drawable.setCallback(container);

			this.constantStateValid = true;
			this.constantStateChecked = true;
		}
	}

	public int getChangingConfigurations()
	{
		return this.changingConfigurations;
	}

	/**
	 * The first call asks the drawable and caches the answer, so the drawable must be non-null
	 * until then.
	 */
	public boolean hasConstantState()
	{
		if (!this.constantStateChecked)
		{
			this.constantStateValid = (this.drawable.getConstantState() != null);
			this.constantStateChecked = true;
		}
		return this.constantStateValid;
	}
}
