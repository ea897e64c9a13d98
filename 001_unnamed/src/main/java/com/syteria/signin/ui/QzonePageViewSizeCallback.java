/*
 * Callback receiving a page view's new width and height after a change.
 */
package com.syteria.signin.ui;

public abstract interface QzonePageViewSizeCallback
{
  public abstract void onSizeChanged(int width, int height);
}
