package com.syteria.proxy.albumcomponent.widget;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.HashMap;

import mqq.app.MobileQQ;

/**
 * Static in-memory cache in front of booleans stored through AlbumEnv. Writes go to both. A cache
 * miss reads storage (default false) but does not fill the cache.
 */
public class QZoneAlbumListFooterSateManager
{
  private static HashMap<String, Boolean> stateMap = new HashMap<>();

  public QZoneAlbumListFooterSateManager()
  {
    // dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static void setState(String paramString, boolean paramBoolean)
  {
    stateMap.put(paramString, Boolean.valueOf(paramBoolean));
    AlbumEnv.getInstance().putBoolean(paramString, paramBoolean);
  }

  /**
   * Whether a list whose footer is in the given state may ask for its next page: when it shows
   * more to come or a retry, not while loading or once all is loaded (see the footer states of
   * BasePhotoModelController).
   */
  public static boolean canLoadMore(int footerState)
  {
    return (footerState == com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController.FOOTER_STATE_HAS_MORE)
        || (footerState == com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController.FOOTER_STATE_RETRY);
  }

  public static boolean getState(String paramString)
  {
    Boolean localBoolean = stateMap.get(paramString);
    if (localBoolean != null)
      return localBoolean.booleanValue();
    return AlbumEnv.getInstance().getBoolean(paramString, false);
  }
}
