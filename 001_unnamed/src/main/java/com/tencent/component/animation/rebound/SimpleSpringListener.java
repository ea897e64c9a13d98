package com.tencent.component.animation.rebound;

/**
 * A SpringListener to extend that ignores every event; subclasses override the ones they need,
 * under either the long names (onSpringUpdate, ...) or the short ones (a, b, c, d).
 */
public class SimpleSpringListener implements SpringListener {
}
