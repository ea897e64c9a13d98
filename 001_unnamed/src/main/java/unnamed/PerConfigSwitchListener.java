/*
 * Stores a switch's state in the "QZ_Per_Config" preferences under
 * QZoneSettingManager.performanceTracingKey.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class PerConfigSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final QZoneSettingManager manager;

    public PerConfigSwitchListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is a fixed static value with no uin appended, unlike the key in
        // MyFeedsSwitchListener, and no click is reported for this switch.
        LocalMultiProcConfig.putBoolForSp("QZ_Per_Config", QZoneSettingManager.performanceTracingKey, isChecked);

    }
}
