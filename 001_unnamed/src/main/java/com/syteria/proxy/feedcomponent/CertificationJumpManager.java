/*
 * Answers whether a uin is on a famous-user white list, using two thread-safe maps held by one
 * lazily created instance. A value stored through setExplicitWhite or updateFromUser takes
 * precedence. Otherwise a cache built from the comma-separated QzoneConfig entry is checked, and
 * that entry is reparsed only on a cache miss and only when its text has changed since the last
 * parse. A uin found in neither map answers false.
 */
package com.syteria.proxy.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NumberUtil;

import common.config.service.QzoneConfig;

import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class CertificationJumpManager
{
  private static final String TAG = "CertificationJumpManager";
  private static final String CONFIG_SECTION = "QZoneSetting";
  private static final String CONFIG_KEY_FAMOUS_WHITE_LIST = "famousWhiteList";
  private static final int STATE_NONE = 0;
  private static final int STATE_ENABLED = 1;
  private static final int STATE_DISABLED = 2;
  private static final int STATE_PENDING = 3;
  private static volatile CertificationJumpManager instance = null;
  /**
   * Filled by setExplicitWhite; an entry here, true or false, overrides the config list for that
   * uin.
   */
  private ConcurrentHashMap explicitWhiteMap;
  /**
   * Uins parsed from the config list, each mapped to true; this class only adds entries and never
   * removes them, so a uin dropped from the config keeps answering true.
   */
  private ConcurrentHashMap whiteListCache;
  /**
   * Config text that was last parsed; the list is reparsed only when the current text differs from
   * it.
   */
  private String lastWhiteListConfig;

  private CertificationJumpManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.explicitWhiteMap = new ConcurrentHashMap();
    this.whiteListCache = new ConcurrentHashMap();
  }

  /**
   * Double-checked lazy creation; the field is volatile, so another thread sees the reference
   * only after construction finishes.
   */
  public static CertificationJumpManager getInstance()
  {
    if (instance == null)
    synchronized (CertificationJumpManager.class)
    {
      if (instance == null)
        instance = new CertificationJumpManager();
    }
    return instance;
  }

  public boolean isFamousWhite(long uin)
  {
    Boolean result = getExplicitWhite(uin);
    if (result == null)
    {
      result = findCachedWhite(uin);
      if (result == null)
        return false;
    }
    return result.booleanValue();
  }

  private boolean refreshWhiteList()
  {
    boolean hasUpdate = false;
    String newList = QzoneConfig.getInstance().getConfig("QZoneSetting", "famousWhiteList");
    if ((newList != null) && ((this.lastWhiteListConfig == null) || (!this.lastWhiteListConfig.equals(newList))))
    {
      // For "123,abc,456" the cache gains 123 and 456; "abc" parses to the -1 default and is
      // skipped, so a uin of -1 can never be listed.
      String[] uinList = newList.split(",");
      for (int i = 0; i < uinList.length; i++)
      {
        Long uin = Long.valueOf(NumberUtil.parseLong(uinList[i], -1L));
        if (uin.longValue() != -1L)
          this.whiteListCache.put(uin, Boolean.valueOf(true));
      }
      this.lastWhiteListConfig = newList;
      // This is true even when no entry parsed, so the caller looks the uin up again; a null
      // config or unchanged text returns false.
      hasUpdate = true;
    }
    return hasUpdate;
  }

  private Boolean findCachedWhite(long uin)
  {
    if (this.whiteListCache.containsKey(Long.valueOf(uin)))
      return (Boolean)this.whiteListCache.get(Long.valueOf(uin));
    // On a miss, reparse only if the config text changed; after a reparse the lookup can still
    // give null, which isFamousWhite turns into false.
    if (refreshWhiteList())
      return (Boolean)this.whiteListCache.get(Long.valueOf(uin));
    return null;
  }

  private Boolean getExplicitWhite(long uin)
  {
    return (Boolean)this.explicitWhiteMap.get(Long.valueOf(uin));
  }

  public void setExplicitWhite(long uin, boolean result)
  {
    this.explicitWhiteMap.put(Long.valueOf(uin), Boolean.valueOf(result));
  }

  public void updateFromUser(User user)
  {
    // A user whose isFamousWhite is 0 leaves any earlier explicit value untouched; any other value
    // stores true only for 3, so 1 or 2 stores an explicit false.
    if ((user == null) || (user.isFamousWhite == 0) || (user.isFamousWhite == 0))
      return;
    setExplicitWhite(user.uin, user.isFamousWhite == 3);
  }

  private String getTag()
  {
    return null;
  }

  public void removeUin(long uin)
  {
  }
}
