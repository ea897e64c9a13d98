package com.tencent.component.media.utils;

import java.util.HashMap;

/**
 * Hook through which the host decides whether the stream parser is used and receives timing
 * events.
 */
public abstract interface JpegExifReader$JpegExifReaderInterface
{
  public abstract void onEvent(String userId, String eventName, boolean success, long elapsedTime, long size, HashMap params, String extra);

  /**
   * Read only once, on the first orientation read after a callback is set.
   */
  public abstract boolean isEnabled();
}
