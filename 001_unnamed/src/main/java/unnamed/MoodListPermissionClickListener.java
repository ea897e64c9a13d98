/*
 * Handles a click on the mood list by first checking location, camera and storage permissions on
 * the current splash activity. When all three are granted it records the click and refreshes the
 * list at once; otherwise it shows a permissions dialog whose callback chain requests them and
 * does the same record-and-refresh after a grant.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.tencent.mobileqq.PermissionsDialog.PermissionsDialog;
import com.tencent.mobileqq.activity.SplashActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class MoodListPermissionClickListener implements View.OnClickListener {
    final QzoneMoodListActivity activity;

    public MoodListPermissionClickListener(QzoneMoodListActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity splash = (SplashActivity) SplashActivity.getCurrentActivity();
        // Starts true and is cleared by any check that returns something other than 0 (granted),
        // so a single missing permission sends the click to the dialog instead.
        boolean granted = true;
        if (splash.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            granted = false;
        }

        if (splash.checkSelfPermission("android.permission.CAMERA") != 0) {
            granted = false;
        }

        if (splash.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            granted = false;
        }

        if (granted) {
            RDMEtraMsgCollector.getInstance().recordClick(activity.className, view);
            activity.doRefresh2();
        } else {
            (new PermissionsDialog()).show(splash, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new MoodListPermissionDialogCallback(this, splash,view));
        }

    }
}
