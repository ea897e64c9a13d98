/*
 * Gives each thread its own empty HashSet of Integer, created on that thread's first get.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import java.util.HashSet;

import mqq.app.MobileQQ;

public class IntegerSetThreadLocal extends ThreadLocal
{
  final ImageManager imageManager;

  public IntegerSetThreadLocal(ImageManager imageManager)
  {
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected Object initialValue()
  {
    return newIntegerSet();
  }

  /**
   * Each call returns a new set, so no two threads share one; overriding this changes what every
   * new thread starts with.
   */
  protected HashSet<Integer> newIntegerSet()
  {
    return new HashSet<Integer>();
  }
}
