/*
 * Turns gestures on the cover avatar into actions. Both a long press and a confirmed single tap
 * first clear the pressed state and request a redraw, then hit-test the event's coordinates. A
 * long press fires the long-click action only inside the touch rect. A single tap checks the
 * avatar hit rect first, for the renew click, and only then the touch rect, for the avatar click.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;

public class CoverAvatarGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CoverAvatarWidget widget;

	public CoverAvatarGestureListener(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		// Defers to the base class; the tap action waits for onSingleTapConfirmed instead.
		return super.onSingleTapUp(e);
	}

	public void onLongPress(MotionEvent e) {
		QZLog.debug("CoverAvatarWidget", "onLongPress");
		CoverAvatarWidget.setPressedState(widget, false);
		widget.postInvalidate();
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (CoverAvatarWidget.getTouchRect(widget) != null) {
			// Coordinates are truncated to int, so a touch at 10.9 is tested as 10.
			if (CoverAvatarWidget.getTouchRect(widget).contains(x, y)) {
				QZLog.debug("CoverAvatarWidget", "onLongPress|MSG_AVATAR_LONG_CLICK");
				CoverAvatarWidget.performAvatarLongClick(widget);
			}
		}
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		QZLog.debug("CoverAvatarWidget", "onSingleTapConfirmed");
		CoverAvatarWidget.setPressedState(widget, false);
		widget.postInvalidate();
		int x = (int) e.getX();
		int y = (int) e.getY();
		// The avatar hit rect is tested first, so where it overlaps the touch rect the renew click
		// wins and the avatar click is not fired.
		if ((CoverAvatarWidget.getAvatarHitRect(widget) != null) && (CoverAvatarWidget.getAvatarHitRect(widget).contains(x, y))) {
			QZLog.debug("CoverAvatarWidget", "onSingleTapConfirmed|MSG_RENEW_CLICK");
			CoverAvatarWidget.performRenewClick(widget);
			return true;
		}
		if ((CoverAvatarWidget.getTouchRect(widget) != null) && (CoverAvatarWidget.getTouchRect(widget).contains(x, y))) {
			QZLog.debug("CoverAvatarWidget", "onSingleTapConfirmed|MSG_AVATAR_CLICK");
			CoverAvatarWidget.performAvatarClick(widget);
		}
		// The tap is reported as consumed even when it hits neither rect.
		return true;
	}
}
