/*
 * Dialog button handler tied to a player host whose click callback has an empty body, so pressing
 * the button runs no code from this class.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DismissClickListener4
  implements DialogInterface.OnClickListener
{
  final VideoPlayerHost host;
  
  DismissClickListener4(VideoPlayerHost paramVideoPlayerHost)
  {
    this.host = paramVideoPlayerHost;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
