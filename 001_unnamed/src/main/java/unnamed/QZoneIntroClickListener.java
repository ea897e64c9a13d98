/*
 * Click listener on the intro screen that asks the plus-union service whether the activity's app
 * can be launched. It launches the app through that service if so, and otherwise hands the
 * activity to handleAppUnavailable.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneIntroClickListener implements View.OnClickListener
{
    final QZoneAppIntroActivity activity;

    public QZoneIntroClickListener(QZoneAppIntroActivity qzoneappintroactivity)
    {
        activity = qzoneappintroactivity;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWBgKEShn0tVSlLYij3XSA9y+bsOw/iCCaINM+G9Arb1/gJlyy2OSZkZqXQlbLuH8kkGQCHzo/aCvo4SdkoPNCWvpc16vRf79MUwhuZlEDcd20tcIVj3rpciUH8f6AH8iw==", 1);
        // getAppInfo is called twice, once for the check and once for the launch, so both calls
        // read the activity's app info at click time.
        if (QZoneBusinessService.getInstance().getPlusUnionService().canLaunch(QZoneAppIntroActivity.getAppInfo(activity)))
        {
            QZoneBusinessService.getInstance().getPlusUnionService().launchApp(activity, QZoneAppIntroActivity.getAppInfo(activity));
            return;
        } else
        {
            QZoneAppIntroActivity.handleAppUnavailable(activity);
            return;
        }
    }
}
