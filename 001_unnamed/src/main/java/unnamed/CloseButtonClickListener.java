/*
 * Closes the screen holding a video view when its close button is clicked: the view's host is
 * finished if it has one, otherwise its context is finished when that context is an Activity, and
 * otherwise nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class CloseButtonClickListener
  implements View.OnClickListener
{
  final QZoneVideoView view;

  public CloseButtonClickListener(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View clickedView)
  {
    // The host takes priority over the context, so a host that is set is finished even when the
    // context is also an Activity.
    if (QZoneVideoView.getHost(this.view) != null)
    {
      QZoneVideoView.getHost(this.view).finish();
      return;
    }
    if ((QZoneVideoView.getViewContext(this.view) instanceof Activity))
      ((Activity)QZoneVideoView.getViewContext(this.view)).finish();
  }
}
