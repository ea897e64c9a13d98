/*
 * A view group that reads the display density once at construction and reports the default
 * display's pixel size, so subclasses can scale and place drawn content to the screen. Its layout
 * does nothing and is left for subclasses to override.
 */
package com.syteria.widget.overlayview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BaseViewGroup extends ViewGroup{
	/**
	 * Display density factor from the resources; at 2.0, a size of 10 dp maps to 20 pixels.
	 */
	protected float density;
	private WindowManager windowManager;
	private void initDensity(){
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		density = dm.density;
	}
	public BaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDensity();
	}

	public BaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDensity();
	}

	public BaseViewGroup(Context context) {
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		initDensity();
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
	
	public int getScreenWidth() {
		// The window manager is fetched on first use and then cached for both size getters.
		if (windowManager == null) {
			windowManager = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager.getDefaultDisplay().getWidth();
	}

	public int getScreenHeight() {
		if (windowManager == null) {
			windowManager = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager.getDefaultDisplay().getHeight();
	}

}
