/*
 * Listens to video controller events but acts only on the landscape toggle, asking the outer
 * activity for the matching screen orientation; every other callback is empty.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class VideoControllerEventListener2
  implements VideoControllerView.OnControllerEventListener
{
  final VideoPlayerActivity activity;
  
  public VideoControllerEventListener2(VideoPlayerActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onShow() {}
  
  @Override
  public void onViewClick(View paramView) {}
  
  @Override
  public void onViewToggle(View paramView, boolean paramBoolean) {}
  
  @Override
  public void onHide() {}
  
  @Override
  public void onToggleLandscape(View paramView, boolean paramBoolean)
  {
    PlayerUtils.log(4, "QzoneVideoPlayer", "onToggleLandscape isLandscapeMode=" + paramBoolean);
    // In Android's Configuration, orientation 2 is landscape and 1 is portrait; if the screen
    // already matches the requested mode, nothing is requested.
    int i = this.activity.getOutActivity().getResources().getConfiguration().orientation;
    if (((i == 2) && (paramBoolean)) || ((i == 1) && (!paramBoolean))) {
      return;
    }
    // setRequestedOrientation(0) asks for landscape and 1 for portrait; for example, toggling to
    // landscape while in portrait (orientation 1, true) reaches the call with 0.
    if (paramBoolean)
    {
      this.activity.getOutActivity().setRequestedOrientation(0);
      return;
    }
    this.activity.getOutActivity().setRequestedOrientation(1);
  }
  
  @Override
  public void onPlay() {}
  
  @Override
  public void onPause() {}
}
