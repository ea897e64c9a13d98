/*
 * Updates the bubble's progress chart and duration text as the audio player reports progress.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaPlayer.OnProgressListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class AudioProgressListener
  implements OnProgressListener
{
  final AudioFeedBubble bubble;

  public AudioProgressListener(AudioFeedBubble bubble)
  {
    this.bubble = bubble;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onProgress(int paramInt1, int paramInt2)
  {
    // Without a progress chart nothing is updated, not even the duration text.
    if (AudioFeedBubble.getProgressChart(this.bubble) == null)
      return;
    // The first value is divided by the second in float, so 2500 of 10000 gives 0.25; the duration
    // text is the first value in seconds rounded up, so 2500 shows 3.
    AudioFeedBubble.getProgressChart(this.bubble).setPercent((float) paramInt1 / paramInt2);
    AudioFeedBubble.setDurationText(this.bubble, (int)Math.ceil(paramInt1 / 1000.0F));
  }
}
