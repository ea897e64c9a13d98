package com.tencent.component.animation.rebound;

/**
 * A SpringListener to extend that ignores every event; subclasses override the ones they need.
 */
public class SimpleSpringListener implements SpringListener {
    @Override
    public void onSpringUpdate(Spring spring) {
        // ignored unless overridden
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // ignored unless overridden
    }

    @Override
    public void onSpringActivate(Spring spring) {
        // ignored unless overridden
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
        // ignored unless overridden
    }
}
