/*
 * Decides which scroll-view gestures the photo activity consumes. If the edit area does not take a
 * down event, the gesture is claimed when hiding the keyboard or the emoticon panel returns true,
 * or when mood compose is on. Every later event with the same down time is then consumed too.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendScrollView;

import mqq.app.MobileQQ;

public class PhotoDownListener
implements ExtendScrollView.OnDownListener
{
	/**
	 * 0 means no gesture is currently claimed.
	 */
	private long downTime;
	final PhotoActivity activity;

	public PhotoDownListener(PhotoActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public boolean onDownTouch(MotionEvent event)
	{
		boolean handled = false;
		if(PhotoActivity.handleEditTouch(this.activity, event))
		{
			this.activity.isMoodCompose();
			this.downTime = 0;
		}
		else if(!this.activity.hideSoftInputWindow(true) && (!this.activity.hideEmoticonPanel()) && (!this.activity.isMoodCompose()))
		{
			this.downTime = 0;
		}
		else
		{
			// Remember this gesture so the following events of it are consumed too
			this.downTime = event.getDownTime();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onOtherTouch(MotionEvent event)
	{
		return this.downTime == event.getDownTime();
	}
}
