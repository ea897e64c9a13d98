/*
 * Base for the helpers that fill parts of one feed item's view. It keeps the feed view and the
 * item's root view. It caches screen density and an adjusted screen width in statics shared by
 * every helper. It also registers found or created child views in feedView.elementViews.
 * Subclasses implement refresh.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.syteria.proxy.feedcomponent.model.PictureUrl;

/**
 * 动态内部每个功能模块的helper。
 * 
 * 主要功能包括页面状态刷新，子页面的管理。
 */
public abstract class BaseFeedHelper {
	
	protected static float density = 0;
	
	public static int screenWidth = 0;
	
	private static int lastOrientation = -1;
	
	protected Drawable.Callback drawableCallback;
	
	public FeedView feedView;
	
	protected View view;
	
	protected boolean visible;
	
	public BaseFeedHelper(FeedView feedView, View view) {
		this.view = view;
		this.feedView = feedView;
		// Both statics are filled by the first helper built and reused by later ones.
		// updateScreenWidth reads feedView's context, so feedView must be set while the width is
		// still 0.
		if (density == 0) {
			density = view.getContext().getResources().getDisplayMetrics().density;
		}
		if (screenWidth == 0) {
			this.updateScreenWidth();
		}
	}
	
	//认取特定View所有功能的refresh
	public abstract void refresh();
	
	public static boolean isEmpty(String str) {
		return (str == null) || (str.trim().length() == 0);
	}
	
	public static boolean isUrlEmpty(PictureUrl url) {
		if ((url == null) || (url.url == null)) {
			return true;
		}
		return url.url.trim().length() == 0;
	}
	
	public int updateScreenWidth() {
		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int rotation = display.getOrientation();
		// The width is recomputed only when the rotation differs from the last call: display width
		// minus 65 density-independent units, in pixels.
		if(rotation != lastOrientation) {
		screenWidth = display.getWidth() - (int) (65 * this.getContext().getResources().getDisplayMetrics().density);
			lastOrientation = rotation;
		}
		return screenWidth;
	}
	
	protected View findViewById(int id) {
		View v = this.view==null ? null : this.view.findViewById(id);
		if(v != null &&this.feedView != null) {
			this.feedView.elementViews.add(v);
		}
		return v;
	}
	
	protected void trackView(View v) {
		if(v != null &&this.feedView != null) {
			this.feedView.elementViews.add(v);
		}
	}
	
	//dirty check
	protected void setVisibilityIfChanged(int visibility, View v) {
		if(v.getVisibility() != visibility) {
			v.setVisibility(visibility);
		}
	}
	
	protected void show(View v) {
		this.setVisibilityIfChanged(View.VISIBLE, v);
	}
	
	protected void hide(View v) {
		this.setVisibilityIfChanged(View.GONE, v);
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean getVisible() {
		return this.visible;
	}
	
	protected Context getContext() {
		// assert checks only when assertions are enabled. Otherwise a null feedView shows up as a
		// NullPointerException on the next line.
		assert (this.feedView != null);
		return this.feedView.context;
	}
	
	public OnFeedElementClickListener getClickListener()
	{
		assert(this.feedView != null);
		return this.feedView.clickListener;
	}
}
