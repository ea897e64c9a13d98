/*
 * Decides whether an easter-egg red dot should be shown, hidden or left alone, based on timestamps
 * kept in local storage and two hour-based intervals from config. loadConfig fills the static
 * intervals and timestamps, and must run before getRedDotState can give a time-based answer; while
 * every value is still zero the result is STATE_SHOW. setLastUpdateTime records the caller's last
 * seen update time on the instance and persists it, and getRedDotState compares that value with
 * the stored update time.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class EasterEggRedDotManager
{

  public static final String KEY_IMAGE_RED_TIME = "eggImageRedTime";
  public static final String KEY_RED_DISMISS_TIME = "eggRedDismissTime";
  public static final String KEY_UPDATE_TIME = "eggUpdateTime";
  /**
   * Millisecond intervals that stay zero until loadConfig runs; a zero value switches off the
   * matching time check in getRedDotState.
   */
  private static long redDotAppearIntervalMs;
  private static long redDotAutoDisappearMs;
  public static final int STATE_HIDE = -1;
  public static final int STATE_NONE = 0;
  public static final int STATE_SHOW = 1;
  private static long dismissTime;
  private static long imageRedTime;
  /**
   * Held per instance, unlike the static timestamps; it starts at zero and changes only through
   * setLastUpdateTime.
   */
  private long lastUpdateTime;
  private static long updateTime = 0L;

  public static void loadConfig()
  {
    PreciseLogCat_raven.getInstance().logStatic("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzrM45N4AWG0U0XefO5A4xVzfEqRfTL3ilgmMf9vyFG/oLsIarWCOlUc=");
    // Config values are hours: the default 48 becomes 3600 * 48 * 1000 = 172,800,000 ms, and the
    // 72-hour default below becomes 259,200,000 ms.
    redDotAppearIntervalMs = 3600 * QzoneConfig.getInstance().getConfig("EasterEgg", "RedDotAppearFrequency", 48) * 1000L;
    redDotAutoDisappearMs = 3600 * QzoneConfig.getInstance().getConfig("EasterEgg", "RedDotAutoDisappearedTime", 72) * 1000L;
    dismissTime = LocalConfig.getLong("eggRedDismissTime", 0L);
    imageRedTime = LocalConfig.getLong("eggImageRedTime", 0L);
    updateTime = LocalConfig.getLong("eggUpdateTime", 0L);
  }

  public EasterEggRedDotManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    PreciseLogCat_raven.getInstance().logStatic("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzrM45N4AWG0U0XefO5A4xVwjPULw6DRZ8kHXlT2JEVlOKX/dd+8Oa6c=");
  }

  public int getRedDotState()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzrM45N4AWG0U0XefO5A4xVy1/vvlQCFkaB6QzQKyOKiGLsIarWCOlUc=");
    int state = STATE_NONE;
    long l = System.currentTimeMillis();
    // The red dot is due again once the appear interval has passed since it was dismissed,
    // or when nothing has been recorded yet.
    boolean redDotDue = (l - dismissTime > redDotAppearIntervalMs) && (redDotAppearIntervalMs != 0L);
    if ((updateTime == 0L) || (dismissTime == 0L))
      redDotDue = true;
    // Hide is checked before show. Example: dismissTime more than 48 hours back and imageRedTime
    // 80 hours back pass both checks, so the result is STATE_HIDE even if the update time changed.
    if ((redDotDue) && (l - imageRedTime > redDotAutoDisappearMs) && (redDotAutoDisappearMs != 0L))
      state = STATE_HIDE;
    else if (((redDotDue) && (this.lastUpdateTime != updateTime)) || (dismissTime == 0L))
      state = STATE_SHOW;
    return state;
  }

  public void setLastUpdateTime(long lastUpdateTime)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzrM45N4AWG0U0XefO5A4xVyBia09dukrKrzpsR5JZUs7GdLR6Oxpks6eK8D8/jFUvQ==");
    this.lastUpdateTime = lastUpdateTime;
    // Only the stored value and this instance change. The static updateTime keeps its old value
    // until loadConfig runs again, so getRedDotState still compares against the old one.
    LocalConfig.putDefaultLong("eggUpdateTime", lastUpdateTime);
  }
}
