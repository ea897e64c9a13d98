package com.tencent.component.animation.rebound;

/**
 * A SpringListener to extend that ignores every event; subclasses override the ones they need.
 */
public class SimpleSpringListener implements SpringListener {
}
