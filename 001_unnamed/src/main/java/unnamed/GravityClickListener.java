/*
 * Click listener that dismisses the activity's gravity operation view. It first sets the view's
 * showing flag to false and then calls hide(), looking the view up from the activity each time.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class GravityClickListener implements View.OnClickListener {

	final QzoneVideoRecommendActivity activity;

	public GravityClickListener(QzoneVideoRecommendActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View v) {
		QzoneVideoRecommendActivity.getGravityOperationView(activity).showing = false;
		QzoneVideoRecommendActivity.getGravityOperationView(activity).hide();
	}
}
