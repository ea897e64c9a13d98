/*
 * Routes taps on an audio feed bubble to the bubble's own controls, choosing the action from its
 * current state number.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class AudioClickListener
  implements View.OnClickListener
{
  final AudioFeedBubble bubble;

  public AudioClickListener(AudioFeedBubble bubble)
  {
    this.bubble = bubble;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // State 0 starts loading, states 1 and 2 both stop playback, and any other state makes the tap
    // do nothing.
    switch (AudioFeedBubble.getState(this.bubble))
    {
    case 0:
      this.bubble.startLoading();
      break;
    case 1:
    case 2:
      this.bubble.stopPlayback();
      break;
    default:
      break;
    }
  }
}
