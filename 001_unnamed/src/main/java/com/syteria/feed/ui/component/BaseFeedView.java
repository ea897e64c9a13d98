/*
 * Serves as a LinearLayout base for feed item views and holds per-view state: the list position, a
 * reuse flag and a click listener. It also offers helpers that toggle child visibility and check
 * strings and picture URLs. Most methods log the call through CrowdLogCat before acting.
 * getFeedWidth keeps the default display width in static fields that are refreshed only when the
 * display orientation changes, so all instances share one cached width.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BaseFeedView extends LinearLayout {

	protected boolean used;
	/**
	 * Screen density, read once in the constructor and used to turn dp values into pixels, as in
	 * getFeedWidth.
	 */
	protected float density;

	/**
	 * Shared by every instance; it is filled lazily by getFeedWidth and stays 0 until the first
	 * call.
	 */
	private static int displayWidth = 0;

	/**
	 * Starts at -1, which never equals a display rotation value, so the first getFeedWidth call
	 * always reads the width.
	 */
	private static int lastOrientation = -1;
	public int feedPosition;
	public OnFeedElementClickListener feedElementClickListener;

	public void setOnFeedElementClickListener(
			OnFeedElementClickListener onFeedElementClickListener) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdDa/uqWJir9iQHipCFxaoYj7h0HEl8ttlnu6RpVf44tovaqkCiGJ/FYO9K8YF+ubDBeK7/jGAJJdEuwhqtYI6VRw==",
				0);
		this.feedElementClickListener = onFeedElementClickListener;
	}

	public BaseFeedView(Context context) {
		// Delegates so that density is set in one place for both constructors.
		this(context, null);
	}

	public BaseFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
	}

	protected void setViewVisibility(int visibility, View view) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdDPWewZhb2wkU1tFH/UOhcEvWlR1uSzgPu", 0);
		// Calls setVisibility only when the state actually changes, which skips redundant
		// visibility updates.
		if (view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	protected void show(View view) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdDYQ5plZWwWojTqT7vlk9KHtt4hxw68cKu", 0);
		setViewVisibility(View.VISIBLE, view);
	}

	protected void hide(View view) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdDcQuPVL513IY39hOaffuR/i7CGq1gjpVH", 0);
		setViewVisibility(View.GONE, view);
	}

	/** The same as show(view). */
	protected void showView(View view) {
		show(view);
	}

	/** The same as hide(view). */
	protected void hideView(View view) {
		hide(view);
	}

	public void setFeedPosition(int feedPosition) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdD0X/1s+vI3i9R1uNp10au4zek9CUA2W9D", 0);
		this.feedPosition = feedPosition;
	}

	protected static boolean isEmptyString(String s) {
		return TextUtils.isEmpty(s);
	}

	protected static boolean isInvalidUrl(PictureUrl url) {
		// Trimming makes a whitespace-only URL invalid, the same as a null PictureUrl or a null
		// url field.
		return url == null || url.url == null || url.url.trim().length() == 0;
	}

	protected int getFeedWidth() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonkdzR/aNRkkmCD2SwDQf2elWaKIFiKyFlw==", 0);
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		final Display defaultDisplay = wm.getDefaultDisplay();
		final int orientation = defaultDisplay.getOrientation();
		// the display width is cached until the orientation changes
		if (orientation != lastOrientation) {
			displayWidth = defaultDisplay.getWidth();
			lastOrientation = orientation;
		}
		// display width minus a fixed 62dp margin
		return displayWidth
				- (int) (62.0F * density);
	}

	/**
	 * Marks whether this view is currently in use; the flag is only stored here and read back by
	 * isUsed.
	 */
	public void setUsed(boolean used) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOong9p9E4tcSdD8IfgqXIW4o7G+X3XdhzrDQ==", 0);
		this.used = used;
	}

	public boolean isUsed() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonvjVBE+Ijv4l+Mj/j7sQQZ8uwhqtYI6VRw==", 0);
		return this.used;
	}

}
