package com.syteria.widget;

/**
 * Lets the owner decide whether the GIF may play; consulted through canPlayGif.
 */
public abstract interface AsynAutoGifImageView$AsynAutoGifImageViewCallback
{
  public abstract boolean shouldPlayGif();
}
