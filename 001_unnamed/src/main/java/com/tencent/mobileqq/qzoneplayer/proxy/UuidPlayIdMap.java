/*
 * Keeps a process-wide, two-way link between a uuid and its set of play ids: uuidToPlayIds maps a
 * uuid to every play id associated with it, and playIdToUuid maps each play id back. All state is
 * static and every method is synchronized on the class, so the two maps change together. associate
 * fills both maps, and removeUuid clears both for a uuid.
 */
package com.tencent.mobileqq.qzoneplayer.proxy;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import mqq.app.MobileQQ;

public class UuidPlayIdMap
{
  private static final String TAG = "UuidPlayIdMap";
  private static Map<String, String> playIdToUuid;
  private static Map<String, HashSet<String>> uuidToPlayIds;

  static
  {
    uuidToPlayIds = new HashMap(10, 0.75F);
    playIdToUuid = new HashMap(10, 0.75F);
  }

  public UuidPlayIdMap()
  {
    // References MobileQQ when the dalvik verify hack is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static synchronized void associate(String uuid, String playId)
  {
    // Example: associate("u","p1") then associate("u","p2") leaves u mapped to {p1, p2}, and
    // getUuid of either play id returns u.
    HashSet<String> playIds = getPlayIds(uuid);
    if (playIds == null)
      playIds = new HashSet<String>(10, 0.75F);
    playIds.add(playId);
    uuidToPlayIds.put(uuid, playIds);
    playIdToUuid.put(playId, uuid);
  }

  public static synchronized String getUuid(String playId)
  {
    return playIdToUuid.get(playId);
  }

  public static synchronized HashSet<String> getPlayIds(String uuid)
  {
    // Returns the set stored in the map itself, so changes the caller makes to it change the
    // mapping.
    return uuidToPlayIds.get(uuid);
  }

  public static synchronized void removeUuid(String uuid)
  {
    HashSet<String> playIds = getPlayIds(uuid);
    if (playIds != null)
    {
      for (String playId : playIds)
        playIdToUuid.remove(playId);
      uuidToPlayIds.remove(uuid);
    }
    else
    {
      PlayerUtils.log(4, "UuidPlayIdMap", "associate playid not exists, uuid=" + uuid);
    }
  }
}
