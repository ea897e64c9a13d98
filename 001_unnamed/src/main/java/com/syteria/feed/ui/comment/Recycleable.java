/*
 * Declares one no-argument recycle() operation for implementing types to provide.
 */
package com.syteria.feed.ui.comment;

public abstract interface Recycleable
{
  public abstract void recycle();
}
