package com.tencent.component.animation.rebound;

/**
 * Told what a spring does: each integration step that moves it, when it comes to rest, when it
 * starts moving from rest and when its end value changes.
 */
public interface SpringListener {
    /** Update: the spring moved one integration step. */
    default void onSpringUpdate(Spring spring) {
    }

    /** The spring came to rest. */
    default void onSpringAtRest(Spring spring) {
    }

    /** The spring started moving from rest. */
    default void onSpringActivate(Spring spring) {
    }

    /** The spring's end value changed. */
    default void onSpringEndStateChange(Spring spring) {
    }
}
