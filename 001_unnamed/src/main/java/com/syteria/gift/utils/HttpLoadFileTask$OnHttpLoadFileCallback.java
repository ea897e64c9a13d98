/*
 * Has the same three events as the download listener: start, failure with code and message, and
 * success with path.
 */
package com.syteria.gift.utils;

public abstract interface HttpLoadFileTask$OnHttpLoadFileCallback
{
  public abstract void onStart();

  public abstract void onFailed(int errorCode, String url, String message);

  public abstract void onSucceeded(String url, String path);
}
