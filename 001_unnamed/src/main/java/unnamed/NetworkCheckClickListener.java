/*
 * Action-sheet item handler that runs the picture controller's online action only when a network
 * is available, and shows a toast instead when it is not.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.util.ToastUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class NetworkCheckClickListener
  implements View.OnClickListener
{
  final QzonePictureViewer viewer;
  
  public NetworkCheckClickListener(QzonePictureViewer paramQzonePictureViewer)
  {
    this.viewer = paramQzonePictureViewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The finally block dismisses the action sheet on every exit, including the early return when
    // offline and any exception from the online action.
    try
    {
      if (!NetworkState.isNetworkAvailable())
      {
        ToastUtil.show(2131564216);
        return;
      }
      this.viewer.pictureController.performOnlineAction((Context)this.viewer);
    }
    finally
    {
      this.viewer.dismissActionSheet();
    }
    // Reached only when the try block completes normally, so offline taps and failed actions send
    // no click report.
    ClickReport.reportWithFlag("301", "5", "28", true);
  }
}
