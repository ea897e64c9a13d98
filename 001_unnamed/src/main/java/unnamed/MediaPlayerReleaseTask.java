/*
 * Stops, resets and releases the media player a video view held when the task was built, so the
 * release can run off the view's own thread.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class MediaPlayerReleaseTask
  implements Runnable
{
  final QZoneVideoView view;
  final MediaPlayer mediaPlayer;

  public MediaPlayerReleaseTask(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The player is captured at construction, so a player the view takes on later is not touched
    // by this task.
    this.mediaPlayer = QZoneVideoView.getMediaPlayer(this.view);
  }

  public void run()
  {
    // A view that had no player gives null here, and run then does nothing.
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.stop();
      this.mediaPlayer.reset();
      this.mediaPlayer.release();
    }
  }
}
