/*
 * Handles touch-down and touch-up events from the scroll view on the new-shared-album screen. A
 * press outside the area the activity checks hides the keyboard. The return values report whether
 * the down event was consumed.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumTouchListener implements ExtendScrollView.OnDownListener {
	final QZoneNewShareAlbumActivity activity;

	public ShareAlbumTouchListener(QZoneNewShareAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRSw9yrrJwmsbyW6gIr6NTpwvS6y"
				+ "IoDVvprh4KYAvI+CWk3emsxcDA1qy6qx2GuOPaG+6S75f0TN7EzxBbnODIA=", 1);

		// The && stops early, so hideKeyboard runs only for touches outside. The result is true
		// only when the touch is outside and hideKeyboard returns true.
		return QZoneNewShareAlbumActivity.isTouchOutside(activity, event)
				&& activity.hideKeyboard();
	}

	@Override
	public boolean onUp(MotionEvent ev) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRSw9yrrJwmsbyW6gIr6NTpwvS6y"
				+ "IoDVvprh4KYAvI+CWk3emsxcDA2D75aNilmLhn/XqcJLzWy7ZWxaMe5RtzQ=", 1);

		// Touch-up is never consumed.
		return false;
	}
}
