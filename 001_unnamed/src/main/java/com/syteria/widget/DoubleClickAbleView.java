package com.syteria.widget;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.DoubleClickTapListener;

/**
 * Wraps a view and reports single and double clicks on it.
 */
public class DoubleClickAbleView {

	/** Time of the last click. */
	private long mLastClickTime;
	
	/** Interval for detecting a double click. */
	private static final int DOUBLE_CLICK_INTERVAL = 1000;
	
	/** Listener notified of clicks. */
	private OnDoubleClickListener mDoubleClickListener;
	
	/**
	 * Returns the time of the last click.
	 *
	 * @param view the wrapper
	 * @return the last click time
	 */
	public static long getLastClickTime(DoubleClickAbleView view) {
		// The static accessors let other classes read and write the private fields. Passing a null
		// wrapper throws a NullPointerException.
		return view.mLastClickTime;
	}
	
	/**
	 * Stores the time of the last click.
	 *
	 * @param view the wrapper
	 * @param lastClickTime the new last click time
	 * @return the stored time
	 */
	public static long setLastClickTime(DoubleClickAbleView view, long lastClickTime) {
		view.mLastClickTime = lastClickTime;
		// Returns the value it was given, so a caller can store the time and use it in one
		// expression.
		return lastClickTime;
	}
	
	/**
	 * Returns the registered listener.
	 *
	 * @param view the wrapper
	 * @return the listener
	 */
	public static OnDoubleClickListener getDoubleClickListener(DoubleClickAbleView view) {
		return view.mDoubleClickListener;
	}
	
	/**
	 * Instantiates a new double click able view.
	 *
	 * @param view the view
	 */
	public DoubleClickAbleView(View view) {
		// Class-verification hack: references MobileQQ from this class
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// This replaces any click listener already set on the view. Clicks are handled through the
		// wrapper passed in here.
		view.setOnClickListener(new DoubleClickTapListener(this, view));
	}
	
	/**
	 * Sets the on double click listener.
	 *
	 * @param l the new on double click listener
	 */
	public void setOnDoubleClickListener(OnDoubleClickListener l) {
		// Only one listener is kept, so a later call replaces the earlier one. Passing null clears
		// it.
		mDoubleClickListener = l;
	}
	
	/**
	 * Receives single and double clicks on the wrapped view.
	 */
	public interface OnDoubleClickListener {
		
		/**
		 * On single click.
		 *
		 * @param view the view
		 * @return the listener's result
		 */
		public boolean onSingleClick(View view);
		
		/**
		 * On double click.
		 *
		 * @param view the view
		 */
		public void onDoubleClick(View view);
	}
	
}
