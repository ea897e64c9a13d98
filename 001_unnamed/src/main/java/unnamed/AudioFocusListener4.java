/*
 * Pauses or resumes the video of one BaseVideoManager as Android audio focus changes, and logs
 * each change at level 3 before acting on it.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class AudioFocusListener4
  implements AudioManager.OnAudioFocusChangeListener
{
  final BaseVideoManager manager;

  public AudioFocusListener4(BaseVideoManager manager)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
  }

  @Override
  public void onAudioFocusChange(int focusChange)
  {
    PlayerUtils.log(3, BaseVideoManager.getLogTag(this.manager), "onAudioFocusChange " + focusChange);
    // -2 is AUDIOFOCUS_LOSS_TRANSIENT and -1 is AUDIOFOCUS_LOSS, and both pause only a video that
    // is playing. Other values, such as -3 for ducking, do nothing.
    if (focusChange == -2)
    {
      if (this.manager.isVideoPlaying())
        this.manager.pauseVideo();
    }
    else if (focusChange == 1)
    {
      // On a focus gain (1), the video resumes only when the manager's handler reports state 3.
      if (BaseVideoManager.getManagerHandler(this.manager).getState() == 3)
        this.manager.resumeVideo();
    }
    else if ((focusChange == -1) && (this.manager.isVideoPlaying()))
      this.manager.pauseVideo();
  }
}
