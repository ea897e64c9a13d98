/*
 * Shows the bubble's playback-failure toast for any media player error, whatever its code.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class AudioErrorListener
  implements MediaPlayer.OnErrorListener
{
  final AudioFeedBubble bubble;

  public AudioErrorListener(AudioFeedBubble bubble)
  {
    this.bubble = bubble;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    switch (what)
    {
    default:
      AudioFeedBubble.showErrorToast(this.bubble, "语音播放失败");
      // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
      // completion listener if one is set.
      return false;
    }
  }
}
