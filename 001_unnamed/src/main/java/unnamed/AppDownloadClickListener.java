/*
 * Dialog button handler for the app intro screen. On any button press it asks the shared
 * plus-union service to download the app whose info the activity holds, then reports the click. If
 * either step throws, it shows an error toast instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;

import mqq.app.MobileQQ;

public class AppDownloadClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneAppIntroActivity activity;
  
  public AppDownloadClickListener(QZoneAppIntroActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      QzonePlusUnionService.getInstance().downloadApp(this.activity, QZoneAppIntroActivity.getAppInfo(this.activity).downloadUrl);
      // This runs only if the download call returned without throwing. The app id is reported as a
      // decimal string.
      ClickReport.reportApp(String.valueOf(QZoneAppIntroActivity.getAppInfo(this.activity).appid), QZoneAppIntroActivity.getAppInfo(this.activity).appname, "qzone3rdapp", new int[] { 302, 9, 0 });
    }
    catch (Exception e)
    {
      this.activity.showToast("链接下载失败");
    }
  }
}
