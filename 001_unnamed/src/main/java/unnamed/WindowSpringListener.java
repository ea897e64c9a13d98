/*
 * Fades the back button, footer text and window play layout together. On each spring update, it
 * uses the spring's current value as the alpha of all three views.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class WindowSpringListener extends SimpleSpringListener{

	final QzoneVideoRecommendActivity activity;
	public WindowSpringListener(QzoneVideoRecommendActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public void onSpringUpdate(Spring spring) {
		// The value goes straight into alpha. For example, 0.5 makes all three views half
		// transparent, 0 makes them invisible and 1 makes them fully opaque.
		float f = (float) spring.getCurrentValue();
		ViewUtils.setAlpha(QzoneVideoRecommendActivity.getBackButton(activity), f);
		ViewUtils.setAlpha(QzoneVideoRecommendActivity.getFooterTextView(activity), f);
		ViewUtils.setAlpha(QzoneVideoRecommendActivity.getWindowPlayLayout(activity), f);
	}
}
