/*
 * Receives the result of an audio file download for a bubble: failure shows an error toast,
 * success plays the downloaded file, and cancellation is ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.util.html.HttpLoadFileTask;

import mqq.app.MobileQQ;

public class AudioDownloadCallback
  implements HttpLoadFileTask.OnHttpLoadFileCallback
{
  final AudioFeedBubble bubble;

  public AudioDownloadCallback(AudioFeedBubble bubble)
  {
    this.bubble = bubble;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadCanceled()
  {
  }

  @Override
  public void onLoadFailed(int paramInt, String paramString1, String paramString2)
  {
    AudioFeedBubble.showErrorToast(this.bubble, "语音播放失败");
  }

  @Override
  public void onLoadSuccess(String paramString1, String paramString2)
  {
    // The file is played only if the bubble is still in state 2 when the download ends; in any
    // other state the downloaded path is dropped.
    if (AudioFeedBubble.getState(this.bubble) != 2)
      return;
    AudioFeedBubble.playFile(this.bubble, paramString2);
  }
}
