/*
 * Passes a click on to the full-screen video's controller listener as a close request.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class PlayerStopClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public PlayerStopClickListener(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The listener is optional; when none is set the click is dropped rather than failing on a
    // null reference.
    if (this.videoFull.controllerListener != null) {
      this.videoFull.controllerListener.onClose();
    }
  }
}
