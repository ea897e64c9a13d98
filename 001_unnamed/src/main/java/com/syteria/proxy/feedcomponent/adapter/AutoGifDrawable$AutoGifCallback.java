package com.syteria.proxy.feedcomponent.adapter;

/**
 * Host hooks that decide whether playback may run and report when a GIF starts.
 */
public abstract interface AutoGifDrawable$AutoGifCallback
{
  public abstract boolean isPlaybackAllowed();

  public abstract void onGifStart();
}
