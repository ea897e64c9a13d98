/*
 * View click handler that launches the app described by the intro activity when the plus-union
 * service reports it installed, and otherwise asks the activity to show its download dialog.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;

import mqq.app.MobileQQ;

public class AppIntroOpenClickListener
  implements View.OnClickListener
{
  final QZoneAppIntroActivity activity;
  
  public AppIntroOpenClickListener(QZoneAppIntroActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The app info is fetched from the activity again for the check and for the launch, so both
    // use whatever the activity holds at click time.
    if (QzonePlusUnionService.getInstance().isAppInstalled(QZoneAppIntroActivity.getAppInfo(this.activity))) {
      QzonePlusUnionService.getInstance().launchApp(this.activity, QZoneAppIntroActivity.getAppInfo(this.activity));
    } else {
      QZoneAppIntroActivity.showDownloadDialog(this.activity);
    }
  }
}
