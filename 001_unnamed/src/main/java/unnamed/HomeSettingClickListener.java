/*
 * Click listener that opens the QZoneSettingManager screen from the user home activity, using an
 * explicit intent that names that class. The clicked view is never examined, so every view this
 * listener is set on opens the same screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.setting.QZoneSettingManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HomeSettingClickListener implements View.OnClickListener {
    
    final QZoneUserHomeActivity homeActivity;
    
    public HomeSettingClickListener(QZoneUserHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwYarDliEjH6b+J7jJiilvj8Oh9ioEiEvq8bpOc7D760i7CGq1gjpVH");
        Intent intent = new Intent(homeActivity, QZoneSettingManager.class);
        // In Android a negative request code acts like startActivity, so no result comes back to
        // onActivityResult for this launch.
        homeActivity.startActivityForResult(intent, -1);
    }

}
