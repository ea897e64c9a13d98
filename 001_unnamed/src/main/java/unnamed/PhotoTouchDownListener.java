/*
 * Decides whether a down touch on an ExtendScrollView is consumed. It remembers the consumed down
 * so that isHandledDown can recognise later events of the same gesture by their down time; a
 * lastDownTime of 0 means no consumed down is remembered.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.widget.ExtendScrollView.OnDownListener;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoTouchDownListener implements ExtendScrollView.OnDownListener {
	final PhotoActivity activity;
	private long lastDownTime;

	public PhotoTouchDownListener(PhotoActivity activity) {
		this.activity = activity;
		lastDownTime = 0;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOw+GjTuUgTIJZA6q0EhgTErxqO+iIhmV340oFysIgsBGuY/vDYjtZVi7CGq1gjpVH", 1);
		final boolean handled;
		// A touch taken by the edit area only hides the arrange guide and is not consumed, so the
		// gesture passes on.
		if (PhotoActivity.handleEditTouch(activity, event)){
			activity.hideArrangeGuide();
			lastDownTime = 0;
			handled = false;
		}else if (activity.hideSoftInputWindow(true) || activity.hideEmoticonPanel()
				|| activity.hideArrangeGuide())
		{
			// remember the down event so the matching check can recognise it
			lastDownTime = event.getDownTime();
			handled = true;
		}else{
			lastDownTime = 0;
			handled = false;
		}
		
		return handled;
	}

	@Override
	public boolean isHandledDown(MotionEvent arg0) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOw+GjTuUgTIJZA6q0EhgTEkBdwj1zFSieGEpIu47oTYPZ2hy3eMChTZ4rwPz+MVS9", 1);
		// Every event of one gesture shares the down time of its first down, so a later move or up
		// from a consumed gesture matches here.
		return lastDownTime == arg0.getDownTime();
	}

}
