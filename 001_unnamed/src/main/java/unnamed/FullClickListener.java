/*
 * Switches a full-screen feed video in or out of full screen on click through its media control.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class FullClickListener
  implements View.OnClickListener
{
  final FeedAutoVideoFull videoFull;
  
  public FullClickListener(FeedAutoVideoFull videoFull)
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
    // With no media control the click is ignored instead of throwing.
    if (FeedAutoVideoFull.getMediaControl(this.videoFull) != null)
      FeedAutoVideoFull.getMediaControl(this.videoFull).toggleFullscreen();
  }
}
