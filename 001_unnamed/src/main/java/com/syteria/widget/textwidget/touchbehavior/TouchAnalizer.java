package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

public class TouchAnalizer {
	/**
	 * Both values are squared pixel radii, 20 px and 30 px, for comparison with squared distances.
	 */
	public static int CLICK_AREA = 20 * 20;
	public static int CLICK_AREA_SEC = 30 * 30;
	private TouchBehavior[] behaviors = new TouchBehavior[BehaviorType.values().length];
	private TouchBehaviorListener[] listeners = new TouchBehaviorListener[BehaviorType.values().length];

	public TouchAnalizer() {
	}

	public void setListener(BehaviorType type, TouchBehaviorListener listener) {
		setListener(type, listener, null);
	}

	public void setListener(BehaviorType type, TouchBehaviorListener listener,
			TouchBehavior.TouchBehaviorEventJudger judger) {
		int index = type.ordinal();
		listeners[index] = listener;

		if (listener == null) {
			// Clearing a listener also drops its behavior, so its state is lost and a new one is
			// created next time.
			behaviors[index] = null;
		} else if (behaviors[index] == null) {
			// Only SINGLE_CLICK has a behavior here. Other types stay null and receive no events.
			behaviors[index] = createBehavior(type);
		}

		if (behaviors[index] != null && judger != null) {
			behaviors[index].setJudger(judger);
		}
	}

	private TouchBehavior createBehavior(BehaviorType type) {
		TouchBehavior behavior = null;

		switch (type) {
		case SINGLE_CLICK:
			behavior = new SingleClickBehavior(this);
			break;
		}

		return behavior;
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean rt = false;

		// Every active behavior sees each event. The result is true if any of them handled it.
		for (TouchBehavior behavior : behaviors) {
			if (behavior != null) {
				if (behavior.handleTouchEvent(event)) {
					rt = true;
				}
			}
		}
		return rt;
	}

	public void reset(BehaviorType type) {
		if (behaviors[type.ordinal()] != null) {
			behaviors[type.ordinal()].reset();
		}
	}

	public boolean dispatchEvent(BehaviorType type, float x, float y) {
		// When extraInfo is -1, the event carries no extra information.
		return dispatchEvent(type, x, y, -1);
	}

	public boolean dispatchEvent(BehaviorType type, float x, float y, int extraInfo) {
		return listeners[type.ordinal()] != null ? listeners[type.ordinal()].onBehavior(type, x, y,
				extraInfo) : false;
	}

	public enum BehaviorType {
		SINGLE_CLICK, DOUBLE_CLICK, DRAG, SINGLE_DRAG, SLASH, MULTI_SLASH, LONG_CLICK, PINCH, ROTATE
	}
}
