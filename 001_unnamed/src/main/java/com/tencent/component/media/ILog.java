/*
 * Declares a tag-and-message logger at debug, error and info levels.
 */
package com.tencent.component.media;

public abstract interface ILog
{
  /**
   * A compile-time constant false, so any check against it always takes the false branch.
   */
  public static final boolean DEBUG_ENABLED = false;

  public abstract void logDebug(String paramString1, String paramString2);

  public abstract void logError(String paramString1, String paramString2);

  public abstract void logInfo(String paramString1, String paramString2);
}
