/*
 * When a panel animation ends, pins the activity's panel layout to a fixed box in the bottom-right
 * corner of its RelativeLayout parent. The start and repeat callbacks only log. The end callback
 * builds new layout parameters from the panel's current height, clears the animation and then
 * applies the parameters.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class AdFloatLayoutAnimListener implements Animation.AnimationListener {
	/**
	 * Activity whose panel layout is fetched again for each step of the end callback.
	 */
	final QZoneAdvertiseVideoFloatActivity activity;

	public AdFloatLayoutAnimListener(QZoneAdvertiseVideoFloatActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+Vsn0Hrg3N/jdiyEc7x9jPfb+G6hLvV0s6j+nLNL9Zm6yOzjoxk1gr0BJU4jCNBLEYsL1kAd9ZSh9g==");
	}

	@Override
	public void onAnimationStart(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+Vsn0Hrg3N/jdiyEc7x9jPfb+G6hLvV0s6j+nLNL9Zm6yHzh9fuvaDKVyK+nBmgbUpj8OzkSzgjKlQ==");
	}

	@Override
	public void onAnimationEnd(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+Vsn0Hrg3N/jdiyEc7x9jPfb+G6hLvV0s6j+nLNL9Zm6yOFFulDNY+3LIYHb58SOeFXmfnqNK3fizg==");
		// Width is fixed at 124 dp converted to pixels; height copies the panel's current measured
		// height, so a panel that has not been laid out yet gets a height of 0.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(124.0F), QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getHeight());
		// Only the bottom margin is set: 48 dp above the parent's bottom edge.
		params.setMargins(0, 0, 0, ViewUtils.dpToPx(48.0F));
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM and rule 11 is ALIGN_PARENT_RIGHT, which
		// anchor the panel to the bottom-right corner.
		params.addRule(12);
		params.addRule(11);
		// The animation is cleared before the new parameters are applied, so the panel is then
		// drawn at its laid-out position and not through the finished animation's transform.
		QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).clearAnimation();
		QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).setLayoutParams(params);
	}
}
