package com.tencent.mobileqq.qzoneplayer.video;

/**
 * Receives play-state events, each with its VideoPlayInfoHolder. Setting the listener replaces the
 * previous one, and release clears it.
 */
public abstract interface BaseVideoManager$VideoPlayInfoListener
{
  public abstract void onCompleted(VideoPlayInfoHolder holder);
  
  public abstract void onFailed(VideoPlayInfoHolder holder);
  
  public abstract void onPaused(VideoPlayInfoHolder holder);
  
  public abstract void onReady(VideoPlayInfoHolder holder);
}
