/*
 * Moves the activity's panel layout to a fixed bottom-right box when a watched animation ends,
 * using the same size, margin and rules as the other panel listener. The start and repeat
 * callbacks only log. The end callback computes the parameters, clears the panel's animation and
 * then sets the parameters.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class AdFloatLayoutAnimListenerAlt implements Animation.AnimationListener {
	/**
	 * Activity whose panel layout is looked up on each use inside the end callback.
	 */
	final QZoneAdvertiseVideoFloatActivity activity;

	public AdFloatLayoutAnimListenerAlt(QZoneAdvertiseVideoFloatActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CED5WRL3rbHJ0zaEgRMscJqQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IkeXzZXdcpFp5k7gJ4J0sgAEt7sVsrdHzA==");
	}

	@Override
	public void onAnimationStart(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CED5WRL3rbHJ0zaEgRMscJqQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4ImVXIfqsVSbfIHwgrwsuX5XmfnqNK3fizg==");
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CED5WRL3rbHJ0zaEgRMscJqQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IqMRNzA43bxYF/pR3Qs5SGSAQZRRTibFkA==");
		// For example, a panel that is currently 300 px tall gets 124 dp of width in pixels and a
		// height of 300 px, whatever its size was before.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(124.0F), QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getHeight());
		// A 48 dp bottom margin keeps the panel off the parent's bottom edge; the other three
		// sides stay at 0.
		params.setMargins(0, 0, 0, ViewUtils.dpToPx(48.0F));
		// Constants 12 and 11 are RelativeLayout's ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT
		// rules.
		params.addRule(12);
		params.addRule(11);
		// The animation is removed first so that the layout change that follows decides where the
		// panel is drawn.
		QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).clearAnimation();
		QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).setLayoutParams(params);
	}
}
