/*
 * Animation listener that makes the activity's toolbar invisible once an animation finishes.
 * INVISIBLE differs from GONE: the toolbar keeps its layout space, so the views around it don't
 * move when it disappears. The start and repeat callbacks only log a fixed string each.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class AnimationInvisibleListener implements Animation.AnimationListener {
	final QZoneFriendFeedActivity activity;

	public AnimationInvisibleListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The visibility change waits until the animation ends, and getToolBar must be non-null by
	 * then or this throws.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFJ+MbhXq0z0AshHO8fYz32/huoS71dLOoD2d5rxDVuCKjETcwON28WBf6Ud0LOUhkgEGUUU4mxZA=",
				1);
		// 4 == View.INVISIBLE
		QZoneFriendFeedActivity.getToolBar(this.activity).setVisibility(View.INVISIBLE);
	}

	/**
	 * Logs only; repeats don't touch the toolbar.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFJ+MbhXq0z0AshHO8fYz32/huoS71dLOoD2d5rxDVuCJHl82V3XKRaeZO4CeCdLIABLe7FbK3R8w=",
				1);
	}

	/**
	 * Logs only; the toolbar stays visible while the animation runs.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFJ+MbhXq0z0AshHO8fYz32/huoS71dLOoD2d5rxDVuCJlVyH6rFUm3yB8IK8LLl+V5n56jSt34s4=",
				1);
	}
}
