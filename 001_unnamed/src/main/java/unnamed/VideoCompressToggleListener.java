/*
 * Reacts to a checked change by updating the photo activity's uploadOrigin flag and its
 * originSwitch. Turning it off, or on while accessIsVipOnly returns true, stores the new state in
 * uploadOrigin. Turning it on also compares free memory with the threshold for the configured
 * preset and warns by toast when memory is short. Turning it on otherwise puts the switch back off
 * and shows the size-limit dialog. Afterwards videoInfo copies the switch's actual state, and a
 * click report records the requested state.
 */
package unnamed;

import android.app.ActivityManager;
import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class VideoCompressToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneUploadPhotoActivity photoActivity;

    public VideoCompressToggleListener(QZoneUploadPhotoActivity photoExtras) {
        super();
        this.photoActivity = photoExtras;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ny1IgZQEDHB7tibEEZW8n9Hj+OJlXdRgS9Y4k1A0ltvrhkutmD40Lr0+jeEQm2I40y9fDIdkIUdfCcQ4nYK7GK37iXwVeeK2qPccdCIHA6dpS65GEu2JK1BceHvS8lctEDB8T7adDId");
        if (QZoneUploadPhotoActivity.accessIsVipOnly(photoActivity) || !isChecked) {
            photoActivity.uploadOrigin = isChecked;
            if (isChecked) {
                // Any exception from the config, system service or memory query is only logged. In
                // that case uploadOrigin stays true and no warning is shown.
                try {
                    // The preset falls back to "superfast" when the config has no value.
                    // getTrimAvailRam turns it into the minimum that availMem is compared against.
                    String minMmrepresent = QzoneConfig.getInstance().getConfig("MiniVideo", "VideoPreset", "superfast");
                    ActivityManager am = (ActivityManager) photoActivity.getSystemService("activity");
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(memInfo);
                    int minRam = QZoneVideoUtils.getTrimAvailRam(minMmrepresent, true);
                    if (memInfo.availMem < minRam) {
                        ToastUtil.show("当前可用内存过少，可能影响裁剪操作");
                    }
                    if (QZLog.isLoggable()) {
                        QZLog.logWithLevel(photoActivity.logTag, 2, "availMem=" + memInfo.availMem + ", threshold=" + memInfo.threshold + ", lowMem=" + memInfo.lowMemory + ", minRam=" + minRam + ", preset=" + minMmrepresent);
                    }
                } catch (Exception e) {
                    QZLog.logException(e);
                }
            }
        } else {
            // The switch is forced back off, so the copy into mIsUploadOrigin below sees false
            // even though isChecked was true.
            photoActivity.originSwitch.setChecked(false);
            QZoneUploadPhotoActivity.accessShowSizeLimitDialog(photoActivity);
        }
        // Reads the switch rather than isChecked, so a refused request is stored as false. A null
        // videoInfo skips the copy.
        if (photoActivity.videoInfo != null) photoActivity.videoInfo.mIsUploadOrigin = photoActivity.originSwitch.isChecked();
        // The report uses the requested state, so a refused request is still reported with the
        // checked code.
        if (isChecked) {
            ClickReport.report("604", "4", "2");
        } else {
            ClickReport.report("604", "4", "1");
        }
    }
}
