package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.widget.DrawableContainer;

public class SafeDrawable$SafeState extends DrawableContainer.ContainerState {
	
	SafeDrawable$SafeState(Drawable drawable, DrawableContainer owner){
		super(drawable, owner);
	}
	
	SafeDrawable$SafeState(DrawableContainer.ContainerState orig, DrawableContainer owner, Resources res){
		super(orig, owner, res);
	}
	
	@Override
	public Drawable newDrawable(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cOYJGOvx1BCRigSpRNeWUY7GxjmkZNwdu40YeQ0DybpAA=", 0);
		// Built with null Resources, so the copy comes only from this state. It is again a
		// SafeDrawable with the same draw protection.
		return new SafeDrawable(this,null);
	}
}
