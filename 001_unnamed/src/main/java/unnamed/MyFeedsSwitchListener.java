/*
 * Saves a switch's state as a per-account boolean in LocalMultiProcConfig and reports the change
 * through ClickReport.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.util.QZLog;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class MyFeedsSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final QZoneSettingManager manager;

    public MyFeedsSwitchListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The log line is built only when QZLog says logging is on, so the string concatenation is
        // skipped otherwise.
        if (QZLog.isLoggable()) {
            QZLog.info(
                    QZoneSettingManager.getLogTag(this.manager),
                    2,
                    "save QZoneMyfeeds flag:"
                            + isChecked);
        }

        // Appending the uin keeps one flag per account: the same resource string with uin 123 and
        // with uin 456 gives two different keys.
        String flagKey =
                this.manager.getString(2131565947)
                        + LoginData.getInstance().getUin();
        LocalMultiProcConfig.putBool(flagKey, isChecked);

        // Both branches send report 308/58 and differ only in the third value: "2" when checked,
        // "1" when unchecked.
        if (isChecked) {
            ClickReport.reportClick(308, 58, "2", true, new String[0]);
        } else {
            ClickReport.reportClick(308, 58, "1", true, new String[0]);
        }
    }
}
