/*
 * On click, reports the event and starts QzonePhotoModeActivity from the application context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.setting.QZoneSettingManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QzonePhotoModeActivity;

import mqq.app.MobileQQ;

public class PhotoModeClickListener implements View.OnClickListener {

    final QZoneSettingManager manager;

    public PhotoModeClickListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the activity starts, so it goes out even if startActivity
        // throws.
        ClickReport.report("308", "64", "2");

        Intent i = new Intent(
                BaseApplicationImpl.getContext(),
                QzonePhotoModeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a non-Activity
        // context such as the application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationImpl.getContext().startActivity(i);
    }
}
