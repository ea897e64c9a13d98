package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;

import mqq.app.MobileQQ;

/**
 * Dialog button handler that clears the in-front flag and resumes the video.
 */
public class VideoMobileDataDialogListener
  implements DialogInterface.OnClickListener
{
  final VideoPlayerActivity activity;
  
  public VideoMobileDataDialogListener(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Cleared first so a later network change can show the dialog again.
    VideoPlayerActivity.setInFront(this.activity, false);
    // The user chose to play on mobile data: the play listeners do not ask again for this video.
    VideoPlayerActivity.setSkipNetworkCheck(this.activity, true);
    if (VideoPlayerActivity.getVideoView(this.activity) != null) {
      VideoPlayerActivity.getVideoView(this.activity).start();
    }
  }
}
