package com.tencent.component.animation.rebound;

/**
 * Told what a spring does: each integration step that moves it, when it comes to rest, when it
 * starts moving from rest and when its end value changes.
 * <p>
 * Listeners across the program implement these events under their short names a (update),
 * b (at rest), c (activate) and d (end state change); the spring calls the long names, which
 * by default forward to the short ones, so a listener that implements either form is called.
 */
public interface SpringListener {
    default void onSpringUpdate(Spring spring) {
        a(spring);
    }

    default void onSpringAtRest(Spring spring) {
        b(spring);
    }

    default void onSpringActivate(Spring spring) {
        c(spring);
    }

    default void onSpringEndStateChange(Spring spring) {
        d(spring);
    }

    /** Update: the spring moved one integration step. */
    default void a(Spring spring) {
    }

    /** The spring came to rest. */
    default void b(Spring spring) {
    }

    /** The spring started moving from rest. */
    default void c(Spring spring) {
    }

    /** The spring's end value changed. */
    default void d(Spring spring) {
    }
}
