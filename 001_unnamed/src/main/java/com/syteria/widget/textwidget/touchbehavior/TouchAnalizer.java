/*
 * Feeds touch events to one gesture behavior per BehaviorType and passes the gestures they
 * recognize to that type's listener. Both arrays are indexed by the type's ordinal. Behaviors call
 * back through judgeBehavior and onBehavior with that ordinal as an int. Only SINGLE_CLICK gets a
 * behavior, so other types' listeners are reached only through a direct dispatchEvent call.
 */
package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

public class TouchAnalizer {
	public static int CLICK_AREA = 20 * 20;
	public static int CLICK_AREA_SEC = 30 * 30;
	/**
	 * Both arrays have one slot per BehaviorType, so an ordinal is always a valid index.
	 */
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

		// Clearing the listener also drops the behavior, so the next listener gets a fresh one.
		// Replacing a listener keeps the behavior and its state.
		if (listener == null) {
			behaviors[index] = null;
		} else if (behaviors[index] == null) {
			behaviors[index] = createBehavior(type);
		}

		// A null judger leaves the behavior's earlier judger in place.
		if (behaviors[index] != null && judger != null) {
			behaviors[index].setJudger(judger);
		}
	}

	private TouchBehavior createBehavior(BehaviorType type) {
		TouchBehavior behavior = null;

		// Every type but SINGLE_CLICK yields null, leaving its behavior slot empty.
		switch (type) {
		case SINGLE_CLICK:
			behavior = new SingleClickBehavior(this);
			break;
		}

		return behavior;
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean rt = false;

		// Every behavior sees the event even after one has handled it.
		for (TouchBehavior behavior : behaviors) {
			if (behavior != null) {
				if (behavior.handleTouch(event)) {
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
		return dispatchEvent(type, x, y, -1);
	}

	public boolean dispatchEvent(BehaviorType type, float x, float y, int extraInfo) {
		// With no listener for the type, the gesture counts as unhandled.
		return listeners[type.ordinal()] != null ? listeners[type.ordinal()].onBehavior(type, x, y,
				extraInfo) : false;
	}

	/** A behavior (by type number) asks whether its gesture counts: its listener decides. */
	public boolean judgeBehavior(int type, float x, float y) {
		return onBehavior(type, x, y, -1);
	}

	/** A behavior (by type number) reports its gesture at x, y with extra information. */
	public boolean onBehavior(int type, float x, float y, int extraInfo) {
		// A type number outside the enum is refused with false.
		if (type < 0 || type >= BehaviorType.values().length) {
			return false;
		}
		return dispatchEvent(BehaviorType.values()[type], x, y, extraInfo);
	}

	/** The behavior (by type number) finished its gesture: it starts over. */
	public void endBehavior(int type) {
		if (type >= 0 && type < behaviors.length && behaviors[type] != null) {
			behaviors[type].reset();
		}
	}

	/** The behavior (by type number) ignores the rest of the current gesture. */
	public void pauseBehavior(int type) {
		if (type >= 0 && type < behaviors.length && behaviors[type] != null) {
			behaviors[type].suspend();
		}
	}

	/**
	 * Ordinals are the type numbers behaviors pass, so reordering changes their meaning.
	 */
	public enum BehaviorType {
		SINGLE_CLICK, DOUBLE_CLICK, DRAG, SINGLE_DRAG, SLASH, MULTI_SLASH, LONG_CLICK, PINCH, ROTATE
	}
}
