/*
 * Answers footer on/off flags per key from a static in-memory map, and falls back to the
 * LocalConfig value (default false) when the key is missing; setFooterState writes to both.
 */
package com.syteria.album.ui.base;

import com.syteria.config.LocalConfig;

import java.util.HashMap;

public class QZoneAlbumListFooterSateManager {
  private static HashMap stateMap;

  static {
    QZoneAlbumListFooterSateManager.stateMap = new HashMap();
  }

  public QZoneAlbumListFooterSateManager() {
    super();
  }

  public static boolean getFooterState(String key) {
    Boolean state = (Boolean) QZoneAlbumListFooterSateManager.stateMap.get(key);
    return state == null ? LocalConfig.getBoolean(key, false) : state;
  }

  public static void setFooterState(String key, boolean state) {
    QZoneAlbumListFooterSateManager.stateMap.put(key, Boolean.valueOf(state));
    LocalConfig.putDefaultBoolean(key, state);
  }
}
