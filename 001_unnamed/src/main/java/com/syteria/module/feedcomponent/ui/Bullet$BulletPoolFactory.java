package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Pool factory that makes bare bullets and clears them on recycle so no old state or bitmap
 * survives into the next use.
 */
public class Bullet$BulletPoolFactory
  implements Bullet$ObjectPool$ObjectPoolFactory
{
  public Bullet$BulletPoolFactory()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  @Override
  public void reset(Object o)
  {
    reset((Bullet)o);
  }

  @Override
  public Bullet create() {
    return new Bullet();
  }

  /**
   * Nulls shared objects and the bitmap so a pooled bullet holds no reference to them; init
   * rebuilds what drawing needs.
   */
  public void reset(Bullet b) {
    if (b != null) {
      b.position = null;
      b.speed = null;
      b.channel = null;
      b.paint = null;
      b.width = 0.0F;
      b.height = 0.0F;
      b.clipRect = null;
      b.bounds = null;
      b.margin = 0.0F;
      b.entered = false;
      b.flagged = false;
      b.leftOut = false;
      b.laidOut = false;

      b.textArea = null;
      b.textShell = null;
      Bullet.setBitmap(b, null);

      b.padding = null;

      Bullet.setBitmapWidth(b, 0);
      Bullet.setBitmapHeight(b, 0);
      b.halfWidth = 0;
      b.textWidth = 0;
      b.textHeight = 0;
      b.srcRect = null;
      b.avatarDstRect = null;
      b.textRect = null;
      b.middleRect = null;
      b.rightRect = null;
      b.iconRect = null;
    }
  }
}
