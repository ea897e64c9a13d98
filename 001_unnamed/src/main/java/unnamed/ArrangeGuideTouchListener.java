/*
 * Dismisses the arrange guide on the first touch of the overlay, which the spring listener
 * installs once the animation rests. Before asking the activity to hide the guide, it logs the
 * guide direction and whether the guide view is still visible.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ArrangeGuideTouchListener implements View.OnTouchListener
{

	final ArrangeGuideSpringListener springListener;

	ArrangeGuideTouchListener(ArrangeGuideSpringListener springListener)
	{
		this.springListener = springListener;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// The listener is removed and the overlay is hidden, so it handles only
		// one touch.
		view.setOnTouchListener(null);
		view.setVisibility(View.GONE);
        PhotoActivity.logGuideInfo("onTouch,lose focus,hidePhotoArrangeGuide:"
                + (this.springListener.entering ? "enter" : "exit") + "--view visible:"
                + (PhotoActivity.getArrangeGuideView(this.springListener.activity).getVisibility() == View.VISIBLE));
        this.springListener.activity.hideArrangeGuide();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// receives it.
		return false;
	}
}
