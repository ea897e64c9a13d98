package com.tencent.component.animation.rebound;

/**
 * Told what a spring does: each integration step that moves it, when it comes to rest, when it
 * starts moving from rest and when its end value changes.
 */
public interface SpringListener {
    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringEndStateChange(Spring spring);
}
