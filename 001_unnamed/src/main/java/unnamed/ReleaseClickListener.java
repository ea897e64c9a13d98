/*
 * Dialog button handler that releases whatever video the host's video manager reports as playing
 * at the moment of the click, not the one playing when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ReleaseClickListener
  implements DialogInterface.OnClickListener
{
  final VideoPlayerHost host;
  
  ReleaseClickListener(VideoPlayerHost paramVideoPlayerHost)
  {
    this.host = paramVideoPlayerHost;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int which)
  {
    this.host.videoManager.releaseVideo(this.host.videoManager.getPlayingVideo());
  }
}
