/*
 * Pauses or resumes a cover video on each click by asking the controller view it exposes to toggle
 * playback.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

import mqq.app.MobileQQ;

public class CoverClickListener2
  implements View.OnClickListener
{
  final CoverAutoVideo video;
  
  public CoverClickListener2(CoverAutoVideo video)
  {
    this.video = video;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The controller view is looked up on every click rather than stored here.
    CoverAutoVideo.getControllerView(this.video).togglePlayback();
  }
}
