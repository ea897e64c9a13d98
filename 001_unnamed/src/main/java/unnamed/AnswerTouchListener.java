/*
 * Hides the soft keyboard when a touch goes down outside the answer field; the layout's down
 * listener gets back whether the hide request succeeded.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout.OnDownListener;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AnswerTouchListener implements ExtendLinearLayout.OnDownListener{
	final QZonePersonalAlbumAnswerActivity activity;
	public AnswerTouchListener(QZonePersonalAlbumAnswerActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		// For a touch inside the field the && stops early: requestHideInputMethod is not called
		// and false is returned.
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWhSw9yrrJwmsXPEQhzyxQ7fwzdbqlgxNeZrh4KYAvI+CWk3emsxcDA1qy6qx2GuOPaG+6S75f0TN7EzxBbnODIA=");
		// Hides the soft keyboard only when the touch is outside the answer field; the result is
		// that of requestHideInputMethod.
		return !QZonePersonalAlbumAnswerActivity.isTouchInEditText(activity, event) && QZonePersonalAlbumAnswerActivity.requestHideInputMethod(activity);
	}

}
