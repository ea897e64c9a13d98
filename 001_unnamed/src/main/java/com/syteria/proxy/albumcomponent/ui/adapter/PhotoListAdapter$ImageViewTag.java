package com.syteria.proxy.albumcomponent.ui.adapter;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Carries a cache entry with a type and an index for a photo view.
 */
public class PhotoListAdapter$ImageViewTag
{
  public DbCacheData cacheData;
  public int type;
  public int index;

  public PhotoListAdapter$ImageViewTag()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
  }
}
