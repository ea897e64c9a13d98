/*
 * Click listener that logs the click and then calls onTitleClick on the QZoneTitleBarActivity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TitleBarClickListener implements View.OnClickListener {
	final QZoneTitleBarActivity activity;

	public TitleBarClickListener(QZoneTitleBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpLgmygF6cyFWvKGLDMkdbSPD4aNO5SBMgsV2iirVESimOntv69zpMsFfCwZmZY45j80B1il+eZ4g", 1);
		// The clicked view is ignored, so every view sharing this listener triggers the same
		// title-click handling.
		activity.onTitleClick();
	}
}
