package com.syteria.proxy.feedcomponent.ui;

/**
 * ImageTag.drawTags calls this after each frame drawn while animating, not only once.
 */
public interface ImageTag$AnimateCallBack {
    void onAnimationEnd();
}
