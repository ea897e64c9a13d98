/*
 * Stops the bubble's playback when the media player reports that it reached the end of the clip.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class AudioCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final AudioFeedBubble bubble;

  public AudioCompletionListener(AudioFeedBubble bubble)
  {
    this.bubble = bubble;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    // This is the same call the click listener makes in states 1 and 2.
    this.bubble.stopPlayback();
  }
}
