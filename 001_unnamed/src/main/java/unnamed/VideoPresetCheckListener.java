/*
 * Handles the switch for uploading the original video. A non-VIP user who turns it on has it
 * turned back off and is sent to the VIP page; otherwise the choice is stored on the activity, and
 * turning it on checks available memory against what the configured trim preset needs. Either way
 * the video info's upload flag is finally set from the switch.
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
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

/**
 * 视频裁切的选择事件监听
* */
public class VideoPresetCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QZonePublishMoodActivity activity;
    public VideoPresetCheckListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Aup+7Mjpmdw+TH9Olc1tZ8XW2iBq3zkdBsS2qgDaFhpYMp1mraBGmu44OFgOFQO/sUwhuZlEDcd1PWYU5aZ4qn/K9ENdT05/P4hU+WsMmYaBITLTWE9/wifRscWSuuTgi7CGq1gjpVH");
        // The VIP test needs isChecked, so turning the switch off never leads to the VIP page.
        if (!QZonePublishMoodActivity.isLoggedInVip(activity) && isChecked) {
            activity.videoSwitch.setChecked(false);
            // Uploading the original video is a VIP feature: the VIP page is offered instead.
            QZonePublishMoodActivity.openVipPageFor(activity, "jhan_videoyuanhua");
        } else {
            activity.uploadOrigin = isChecked;
            if (isChecked) {
                try {
                    // The preset defaults to "superfast" when configuration has no MiniVideo
                    // VideoPreset entry.
                    String preset = QzoneConfig.getInstance().getConfig("MiniVideo", "VideoPreset", "superfast");
                    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    int minRam = QZoneVideoUtils.getTrimAvailRam(preset, true);
                    // Low memory only warns; the choice to upload the original stays set.
                    if (memoryInfo.availMem < minRam) {
                        ToastUtil.showToast("当前可用内存过少，可能影响裁剪操作");
                    }
                    if (QZLog.isDebugEnabled()) {
                        QZLog.logWithLevel(activity.logTag, 2, "availMem=" + memoryInfo.availMem + ", threshold=" + memoryInfo.threshold + ", lowMem=" + memoryInfo.lowMemory + ", minRam=" + minRam + ", preset=" + preset);
                    }
                } catch (Exception e) {
                    com.syteria.util.QZLog.logException(e);
                }
            }
        }
        // The switch, not isChecked, is read here, so after the non-VIP path the flag ends false.
        if (activity.videoInfo != null)
            activity.videoInfo.mIsUploadOrigin = activity.videoSwitch.isChecked();
    }
}
