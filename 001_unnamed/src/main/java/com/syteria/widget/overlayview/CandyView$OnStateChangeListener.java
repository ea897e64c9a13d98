package com.syteria.widget.overlayview;

/**
 * Listener for CandyView play state changes.
 */
public interface CandyView$OnStateChangeListener {
    /** Called when the animation starts playing. */
    public void onShown();
    /** Called when the animation stops. */
    public void onHidden();
}
