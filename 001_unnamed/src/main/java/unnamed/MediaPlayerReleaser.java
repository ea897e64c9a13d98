/*
 * Releases one segment media player as a Callable task and reports whether it worked, logging
 * under the owning video manager's tag. call only delegates to releasePlayer, so the Object it
 * returns is always a Boolean.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

import java.util.concurrent.Callable;

import mqq.app.MobileQQ;

public class MediaPlayerReleaser
  implements Callable
{
  final BaseVideoManager manager;
  private final SegmentMediaPlayer mediaPlayer;
  
  public MediaPlayerReleaser(BaseVideoManager manager, SegmentMediaPlayer mediaPlayer)
  {
    this.manager = manager;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.mediaPlayer = mediaPlayer;
  }
  
  public Boolean releasePlayer()
  {
    try
    {
      this.mediaPlayer.release();
    }
    catch (NullPointerException localNullPointerException)
    {
      // ignored: still reported as released
    }
    catch (Exception localException)
    {
      // Any other failure is logged at level 5 with its stack trace and turns into false, while
      // success logs at level 4 and gives true.
      PlayerUtils.log(5, BaseVideoManager.getLogTag(this.manager), PlayerUtils.stackTraceOf(localException));
      return Boolean.valueOf(false);
    }
    PlayerUtils.log(4, BaseVideoManager.getLogTag(this.manager), "media player released success");
    return Boolean.valueOf(true);
  }
  
  @Override
  public Object call()
  {
    return releasePlayer();
  }
}
