/*
 * Flags the recent-photo check manager so that its next banner request runs a fresh media query
 * whenever the external image store changes.
 */
package com.syteria.album.local.ui.base;

import android.database.ContentObserver;
import android.os.Handler;

public class LocalImageContentObserver extends ContentObserver
{
  public LocalImageContentObserver(Handler handler)
  {
    super(handler);
  }

  public void onChange(boolean selfChange)
  {
    super.onChange(selfChange);
    LocalRecentPhotoCheckManager.get().setShouldCheck(true);
  }
}
