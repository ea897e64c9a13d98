package com.tencent.component.media.gif;

/**
 * Told when an animated drawable has played its last frame.
 */
public interface AnimationListener {
    void onAnimationCompleted();
}
