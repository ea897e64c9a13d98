/*
 * Touch listener that closes the activity's toolbar when any touch lands on the view it is
 * attached to, and consumes every touch event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TouchDismissListener implements View.OnTouchListener {
	final QZoneFriendFeedActivity activity;

	public TouchDismissListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFce3hmEG1dD71WPyNJPuX8syScsK5q8Ve0MpK4OBLw28=",
				1);
		// 0 == View.VISIBLE
		if(QZoneFriendFeedActivity.accessToolBar(this.activity).getVisibility() == View.VISIBLE) {
			// The toolbar is hidden only while it is visible, so touches made during or after
			// hiding don't start the hide again.
			QZoneFriendFeedActivity.accessHideToolBar(this.activity);
		}

		// Returning true consumes every event, so the view underneath never receives these
		// touches.
		return true;
	}
}
