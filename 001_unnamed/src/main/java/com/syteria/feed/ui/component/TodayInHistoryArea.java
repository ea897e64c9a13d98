/*
 * A fixed image area: it draws one drawable from resources at its intrinsic size, reports that
 * size as its width and height, and reports a click on a touch-up inside its width.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.R;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.tencent.qphone.base.util.BaseApplication;

public class TodayInHistoryArea extends SubArea {

	/**
	 * Loaded and given bounds once, when the class loads, and shared by every instance, so all
	 * instances draw the same drawable object.
	 */
	private static final Drawable icon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_bg_feed_simlogo);

	static {
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
	}
	
	public TodayInHistoryArea() {
		mode = 29;
	}

	/**
	 * Nothing to measure, because the size always comes from the drawable.
	 */
	@Override
	public void measure(int maxWidth, int maxHeight) {
		
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		icon.draw(canvas);
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, ViewArea.OnAreaClickedListener l,
			ViewArea.OnAreaLongClickedListener ll) {
		// Only x is checked: touches left of 0 or right of the icon width are refused, and all
		// others are consumed.
		if (event.getX() < 0 || event.getX() > getWidth()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if (l != null) {
				l.onAreaClicked(this, null);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		}
		return true;
	}

	@Override
	public int getWidth() {
		return icon.getIntrinsicWidth();
	}

	@Override
	public int getHeight() {
		return icon.getIntrinsicHeight();
	}
}
