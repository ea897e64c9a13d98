/*
 * Switch handler for uploading the original video. Non-VIP users who turn it on have the switch
 * forced back off and are sent to the VIP page. Otherwise the choice is stored in uploadOrigin,
 * and turning it on checks available memory against the configured preset's minimum. The switch's
 * final state is copied into videoInfo at the end.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class MoodVideoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QZonePublishMoodActivity activity;

    public MoodVideoSwitchListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!QZonePublishMoodActivity.isLoggedInVip(activity) && isChecked) {
            // Unchecking calls this listener again with false, which takes the else branch and
            // stores false.
            activity.videoSwitch.setChecked(false);
            QZonePublishMoodActivity.openVipPageFor(activity, "jhan_videoyuanhua");
        } else {
            activity.uploadOrigin = isChecked;
            if (isChecked) {
                try {
                    String preset = QzoneConfig.getInstance().getConfig("MiniVideo", "VideoPreset", "superfast");
                    ActivityManager activityManager = (ActivityManager) activity.getSystemService(
                            Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    int minRam = QZoneVideoUtils.getTrimAvailRam(preset, true);
                    // A low reading only shows a warning toast; the switch stays on.
                    if (memoryInfo.availMem < minRam) {
                        ToastUtil.show("当前可用内存过少，可能影响裁剪操作");
                    }
                    if (QZLog.isLoggable()) {
                        QZLog.log(QZonePublishMoodActivity.getTag(), 2,
                                "availMem=" + memoryInfo.availMem
                                        + ", threshold=" + memoryInfo.threshold
                                        + ", lowMem=" + memoryInfo.lowMemory
                                        + ", minRam=" + minRam
                                        + ", preset=" + preset);
                    }
                } catch (Exception e) {
                    // Any failure in the memory check is logged, and the stored choice is kept.
                    QZLog.printException(e);
                }
            }
        }
        // Reads the switch rather than isChecked, so after a forced reset it records false.
        activity.videoInfo.mIsUploadOrigin = activity.videoSwitch.isChecked();
    }
}
