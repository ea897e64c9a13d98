package com.syteria.proxy.feedcomponent.adapter;

/**
 * Lets the host decide whether GIF playback is permitted.
 */
public interface AsynAutoGifImageView$AsynAutoGifImageViewCallback {
    public boolean isGifAllowed();
}
