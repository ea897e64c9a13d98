/*
 * Animation listener that hides the activity's toolbar once an animation finishes. Only the end
 * callback changes the view; the start and repeat callbacks just log a fixed string each. Setting
 * GONE takes the toolbar out of layout, so nearby views can move into its space.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class AnimationHideListener implements Animation.AnimationListener {
	final QZoneFriendFeedActivity activity;

	public AnimationHideListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Runs once the animation has finished, so the toolbar stays on screen for the whole
	 * animation. getToolBar must return a view here, or the call below throws a
	 * NullPointerException.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG2mpn0OfZX5QZwX8OcN9Aeh2FNKZA3F+r7BsTOgFdqq6TRiOynqJ0nSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0CQh+CVpyTIX3KB6vNom/qLsIarWCOlUc=",
				1);
		// 8 == View.GONE
		QZoneFriendFeedActivity.getToolBar(this.activity).setVisibility(View.GONE);
	}

	/**
	 * Logs only; a repeating animation leaves the toolbar's visibility unchanged.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG2mpn0OfZX5QZwX8OcN9Aeh2FNKZA3F+r7BsTOgFdqq6TRiOynqJ0nSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r21P36LRUBsPQuOcuKgDTDlDIgVdE0dwsA=",
				1);
	}

	/**
	 * Logs only; the toolbar stays visible while the animation plays.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG2mpn0OfZX5QZwX8OcN9Aeh2FNKZA3F+r7BsTOgFdqq6TRiOynqJ0nSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0xGknK/Q6FDxf6Ud0LOUhkgEGUUU4mxZA=",
				1);
	}
}
