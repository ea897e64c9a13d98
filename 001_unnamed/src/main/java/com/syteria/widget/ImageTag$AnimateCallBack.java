package com.syteria.widget;

// 有动画播放时的回调
public interface ImageTag$AnimateCallBack {
    /**
     * Called from draw2 after each frame drawn while an animation runs.
     */
    public void onAnimationEnd();
}
