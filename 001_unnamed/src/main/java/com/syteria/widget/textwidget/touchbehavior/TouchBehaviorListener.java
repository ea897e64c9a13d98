package com.syteria.widget.textwidget.touchbehavior;

/**
 * Its result becomes dispatchEvent's return value for the gesture.
 */
public interface TouchBehaviorListener {
	public boolean onBehavior(TouchAnalizer.BehaviorType type, float x, float y, int extraInfo);
}
