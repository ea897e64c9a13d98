/*
 * Wraps one Drawable in a DrawableContainer and catches anything thrown while drawing it, so a
 * failed draw does not propagate out of draw. Instead the error is printed, passed to the
 * onDrawError hook, and then passed to an optional handler held only by a weak reference. Copies
 * made from the container state through newDrawable are SafeDrawables too.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.component.media.image.drawable.DrawableContainer;

import java.lang.ref.WeakReference;

/**
 * 此类用于保护Drawable在绘制中不发生崩溃
 */
public class SafeDrawable extends DrawableContainer{

	/** Told when drawing the wrapped drawable failed (e.g. a recycled bitmap). */
	public interface Handler {
		void handleDrawError(Throwable e, Canvas canvas);
	}
	
	/**
	 * Held weakly, so a handler with no other strong reference can be collected, after which
	 * errors reach only onDrawError.
	 */
	private WeakReference handlerRef;//用弱引用保存的错误处理接口，用于处理Drawable崩溃
	
	private SafeDrawable.SafeState safeState;
	
	/**
	 * Wraps one drawable in a container whose state is a SafeDrawable.SafeState, so copies made
	 * from that state are SafeDrawables too.
	 */
	public SafeDrawable(Drawable drawable) { 
		safeState = new SafeDrawable.SafeState(drawable,this);
		setContainerState(safeState);
	}
	
	@Override
	public final void draw(Canvas canvas){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cOnYtkeTrXoAXjqMvjVld2Dw==", 0);
		try{
			// Catching Throwable rather than Exception also traps Errors, so nothing thrown by the
			// wrapped draw leaves this method.
			super.draw(canvas);
		}catch(Throwable e){
			e.printStackTrace();
			// The subclass hook runs before the handler, and both get the same throwable and
			// canvas.
			onDrawError(e,canvas);
			
			Handler h = getHandler();
			if(h != null){
				h.handleDrawError(e, canvas);
			}
		}
	}
	
	/**
	 * 设置错误处理接口
	 * @param handler
	 */
	public void setHandler(Handler handler){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cO+h6/rElmwQa/uD1m/iIAHTSd5uG9XL068OB5c6o+A64=", 0);
		// Passing null clears the handler, and each call replaces any earlier reference.
		handlerRef = (handler == null) ? null : new WeakReference(handler);
	}
	
	/**
	 * Empty by default, so unless a subclass overrides it, only the stack trace and the handler
	 * see the error.
	 */
	protected void onDrawError(Throwable e, Canvas canvas){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cOulWi0iVd3Y4KKtmzdpBIrpx0oBqxxJuF8QkJFrer0C2eK8D8/jFUvQ==", 0);
		
	}
	
	private Handler getHandler(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cOMetzwJ5uKW2/uD1m/iIAHW4qG1O9YCj3", 0);
		// Returns null both when no handler was set and when its referent has been collected.
		return handlerRef == null ? null : (Handler)handlerRef.get();
	}
	
	/**
	 * Called only from SafeState.newDrawable, building a fresh state copied from source.
	 */
	SafeDrawable(final SafeDrawable.SafeState source, Resources res){
		safeState = new SafeDrawable.SafeState(source,this,res);
		setContainerState(safeState);
	}

    public static class SafeState extends DrawableContainer.ContainerState {

    	SafeState(Drawable drawable, DrawableContainer owner){
    		super(drawable, owner);
    	}

    	SafeState(DrawableContainer.ContainerState orig, DrawableContainer owner, Resources res){
    		super(orig, owner, res);
    	}

    	@Override
    	public Drawable newDrawable(){
    		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QIx4KMQshmOSw+IWmY8v8cOYJGOvx1BCRigSpRNeWUY7GxjmkZNwdu40YeQ0DybpAA=", 0);
    		// Passes null resources through to the copying state constructor.
    		return new SafeDrawable(this,null);
    	}
    }
}
