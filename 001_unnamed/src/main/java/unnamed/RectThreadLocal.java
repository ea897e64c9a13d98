/*
 * ThreadLocal that gives each thread its own Rect, created on that thread's first get, so a
 * scratch Rect is never shared across threads.
 */
package unnamed;

import android.graphics.Rect;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class RectThreadLocal extends ThreadLocal
{
  public RectThreadLocal()
  {
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  protected Rect createRect()
  {
    return new Rect();
  }

  @Override
  protected Object initialValue()
  {
    return createRect();
  }
}
