/*
 * Handles the cancel button of the access request screen: it logs the click under the activity's
 * page name, hides the soft keyboard using the clicked view's window token, and closes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.ApplyAccessActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ApplyAccessCancelListener implements View.OnClickListener
{
  final ApplyAccessActivity activity;

  public ApplyAccessCancelListener(ApplyAccessActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    RDMEtraMsgCollector.getInstance().addClickAction(activity.pageName, v);
    ApplyAccessActivity.getInputMethodManager(activity).hideSoftInputFromWindow(v.getWindowToken(), 0);
    // No result is set here, so unlike the submit path the caller gets no uin or content extras.
    activity.finish();
  }
}
