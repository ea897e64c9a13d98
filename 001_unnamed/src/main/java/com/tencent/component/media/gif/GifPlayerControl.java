/*
 * Declares the playback controls and state queries for an animated GIF: start, pause, seek, and
 * readiness, looping and position.
 */
package com.tencent.component.media.gif;

public abstract interface GifPlayerControl
{
  public abstract int getCurrentPosition();

  public abstract int getDuration();

  public abstract int getFrameCount();

  public abstract boolean isLooping();

  public abstract boolean isPaused();

  public abstract boolean isPlaying();

  public abstract boolean isReady();

  public abstract void pause();

  /**
   * Takes a position in the same units that getCurrentPosition and getDuration report.
   */
  public abstract void seekTo(int paramInt);

  public abstract void start();
}
