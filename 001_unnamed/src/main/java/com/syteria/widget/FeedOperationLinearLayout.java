/*
 * Turns a press and release that stay near the press point into a click on this layout, and shows
 * the pressed state in between. A down event stores the touch point, move and up events measure
 * the squared distance from it, and cancel or outside events clear it; -1 marks that no point is
 * stored.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer.BehaviorType;

public class FeedOperationLinearLayout extends LinearLayout {
	private float downX = -1;
	private float downY = -1;

	public FeedOperationLinearLayout(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public FeedOperationLinearLayout(Context context) {

		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean bResult = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			resetTouchPosition();
			downX = event.getX();

			downY = event.getY();
			setPressed(true);
			// Returning true on down makes this view receive the later move and up events of the
			// gesture.
			bResult = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (isOutsideClickArea(event.getX(), event.getY())) {
				bResult = super.onTouchEvent(event);
			} else {
				bResult = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setPressed(false);
			// A click fires on UP only while the finger has stayed inside the area. Only the down
			// position is passed on.
			if (!isOutsideClickArea(event.getX(), event.getY())) {
				performSingleClick(TouchAnalizer.BehaviorType.SINGLE_CLICK, downX, downY, 0);
			}
			bResult = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			setPressed(false);
			resetTouchPosition();
			bResult = super.onTouchEvent(event);
		} else {
			bResult = super.onTouchEvent(event);
		}

		return bResult;
	}

	public boolean performSingleClick(TouchAnalizer.BehaviorType type, float x, float y, int action) {
		boolean bResult = false;
		// Any other behavior type returns false without clicking.
		if (TouchAnalizer.BehaviorType.SINGLE_CLICK == type) {
			bResult = this.performClick();
		}
		return bResult;
	}

	/**
	 * Once the squared distance exceeds CLICK_AREA, the stored point is cleared, so every later
	 * check in the gesture reports outside even if the finger comes back; for example, moving 3 px
	 * right and 4 px down gives 9 + 16 = 25.
	 */
	private boolean isOutsideClickArea(float x, float y) {
		boolean bRet = false;
		// 没有按下位置时视为已移出点击区域
		if ((downX < 0) || (downY < 0)) {
			return true;
		}
		bRet = ((downX - x) * (downX - x) + (downY - y) * (downY - y) > TouchAnalizer.CLICK_AREA);
		if (bRet) {
			resetTouchPosition();
		}
		return bRet;
	}

	private void resetTouchPosition() {
		downY = -1;
		downX = -1;
	}
}
