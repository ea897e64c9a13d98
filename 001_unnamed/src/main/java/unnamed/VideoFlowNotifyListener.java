/*
 * Dialog button handler that stores false under the qzone_video_flow_notify setting, dismisses the
 * dialog, and then calls the video control's onFlowAllowed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.VideoControl;

import mqq.app.MobileQQ;

public final class VideoFlowNotifyListener
  implements DialogInterface.OnClickListener
{
  final VideoControl control;

  public VideoFlowNotifyListener(VideoControl control)
  {
    this.control = control;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Runs for any button because which is ignored, so the setting is written on every click,
    // before the dialog closes.
    LocalConfig.putDefaultBoolean("qzone_video_flow_notify", false);
    dialog.dismiss();
    this.control.onFlowAllowed();
  }
}
