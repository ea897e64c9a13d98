/*
 * A horizontal scroll view with fading edges turned off that forwards each scroll position change
 * to one optional listener and can queue a CenterScrollTask for a child of its first content view.
 * scrollToChild and the static setPendingScroll share the pendingScroll field, and a new request
 * cancels a queued one that has not run yet.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.CenterScrollTask;

public class CustomHorizontalScrollView extends HorizontalScrollView {

	private CustomHorizontalScrollView.OnScrollChangeListener scrollChangeListener;
	
	/**
	 * Holds the last queued task so that a later scrollToChild call can take it off the message
	 * queue.
	 */
	private Runnable pendingScroll;
	
	public static Runnable setPendingScroll(CustomHorizontalScrollView view, Runnable runnable) {
		view.pendingScroll = runnable;
		return runnable;
	}
	
	public CustomHorizontalScrollView(Context context) {
		super(context);
		setHorizontalFadingEdgeEnabled(false);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalFadingEdgeEnabled(false);
	}
	
	public void scrollToChild(int index){
	    CrowdLogCat.getInstance().log(this,
	            "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauV4ni0v6VZ9WHU4M+8mmX5+bxGYJyiuTPjwyMmgsvRGRmkMdrf6GRjUTek9CUA2W9D",
	            0);
	       // Does nothing when there is no child, the first child is not a ViewGroup, or index is
	       // out of range, since getChildAt then returns null.
	       if(getChildCount() > 0){
           View first = getChildAt(0);
           if (first instanceof ViewGroup) {
               View child = ((ViewGroup) first).getChildAt(index);
               if (child != null){
                   if(pendingScroll != null){
                       // Removing the earlier task first means only the newest request runs, even
                       // when calls come faster than the queue drains.
                       removeCallbacks(pendingScroll);
                   }
                   pendingScroll = new CenterScrollTask(this, child);
                   post(pendingScroll);
               }
           }
       }
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    CrowdLogCat.getInstance().log(this,
	            "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauV4ni0v6VZ9WHU4M+8mmX5+bxGYJyiuTPjtvMKgK6xIkFs2HM482dUuSYz6DE94Rop1gnUxOLqJ7d6GgNdoDbX3g==",
	            0);
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional; without one, only the log call and the default handling run.
		if(scrollChangeListener != null){
			scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangeListener(CustomHorizontalScrollView.OnScrollChangeListener listener) {
	    CrowdLogCat.getInstance().log(this,
	            "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauV4ni0v6VZ9WHU4M+8mmX5+bxGYJyiuTPjb1MGSgelYgYHtVnCSNQu8pOpqBlG4VvunS/ddtzw79WPos58Gjw1Bky9fDIdkIUdsjdcQIKi/qI=",
	            0);
		this.scrollChangeListener = listener;
	}


	/** Told each time the view scrolls. */
	public interface OnScrollChangeListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
