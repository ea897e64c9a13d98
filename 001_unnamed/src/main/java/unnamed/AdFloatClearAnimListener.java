/*
 * Clears any animation still attached to the activity's end-card view once a watched animation
 * finishes. The start and repeat callbacks only write a log entry through the shared logger; the
 * end callback logs first and then clears the view.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AdFloatClearAnimListener implements Animation.AnimationListener {
	/**
	 * Activity whose end-card view is looked up again on each end callback rather than being
	 * cached here.
	 */
	final QZoneAdvertiseVideoFloatActivity activity;

	public AdFloatClearAnimListener(QZoneAdvertiseVideoFloatActivity activity){
		this.activity = activity;
		// When this flag is set, naming the MobileQQ class forces that class to load at
		// construction; the returned name is thrown away.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogTpm7scJsoktF/pR3Qs5SGQWvE6VjVftgQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IkeXzZXdcpFp5k7gJ4J0sgAEt7sVsrdHzA==");
	}

	@Override
	public void onAnimationStart(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogTpm7scJsoktF/pR3Qs5SGQWvE6VjVftgQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4ImVXIfqsVSbfIHwgrwsuX5XmfnqNK3fizg==");
	}

	@Override
	public void onAnimationEnd(Animation animation){
		PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogTpm7scJsoktF/pR3Qs5SGQWvE6VjVftgQZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IqMRNzA43bxYF/pR3Qs5SGSAQZRRTibFkA==");
		// The view is fetched at the moment the animation ends, so it always reflects the
		// activity's current end-card view.
		QZoneAdvertiseVideoFloatActivity.getEndCardView(activity).clearAnimation();
	}
}
