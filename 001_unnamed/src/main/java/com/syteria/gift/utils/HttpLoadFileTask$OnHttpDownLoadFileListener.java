/*
 * Receives file download events: start, failure with an error code and message, or success with
 * the URL and resulting path.
 */
package com.syteria.gift.utils;

public abstract interface HttpLoadFileTask$OnHttpDownLoadFileListener
{
  public abstract void onStart();

  public abstract void onFailed(int errorCode, String url, String message);

  public abstract void onSucceeded(String url, String path);
}
