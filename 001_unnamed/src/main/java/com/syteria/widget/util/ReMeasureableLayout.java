/*
 * Relayout, remeasure, redraw and pressed-state calls that a host view offers, which EmoMatcher
 * passes to the emoticon pool.
 */
package com.syteria.widget.util;

public interface ReMeasureableLayout {
	public void requestLayout();
	public void remeasure();
	public void invalidate();
	public void postInvalidate();
	public boolean isPressed();
	public void setPressed(boolean b);
}
