/*
 * Handles the original-quality switch for a video upload. Turning it on is accepted only for a VIP
 * account, where a memory check may warn; for other accounts the switch is reset and a size-limit
 * dialog opens. Turning it off is always accepted. Every change then syncs the video info and
 * sends a click report for the requested state.
 */
package unnamed;

import android.app.ActivityManager;
import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class UploadPhotoVideoPresetListener implements CompoundButton.OnCheckedChangeListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoVideoPresetListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean paramBoolean)
  {
    // This branch is taken when the account is VIP or the switch was turned off.
    if ((LoginData.getInstance().isVip()) || (!paramBoolean))
    {
      this.activity.uploadOrigin = paramBoolean;
      if (paramBoolean)
        try
        {
          String str = QzoneConfig.getInstance().getConfig("MiniVideo", "VideoPreset", "superfast");
          ActivityManager localActivityManager = (ActivityManager)this.activity.getSystemService("activity");
          ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
          localActivityManager.getMemoryInfo(localMemoryInfo);
          // The threshold comes from the configured preset, which defaults to superfast when the
          // config has none. It is compared against the system's available memory, and a toast
          // warns when less is free.
          int i = QZoneVideoUtils.getTrimAvailRam(str, true);
          if (localMemoryInfo.availMem < i)
            ToastUtil.showToast("当前可用内存过少，可能影响裁剪操作");
          if (QZLog.isLogEnabled())
            QZLog.logWithLevel(this.activity.logTag, 2, "availMem=" + localMemoryInfo.availMem + ", threshold=" + localMemoryInfo.threshold + ", lowMem=" + localMemoryInfo.lowMemory + ", minRam=" + i + ", preset=" + str);
        }
        catch (Exception localException)
        {
          // A failure in the check is only logged; uploadOrigin is already set, so the switch
          // stays on.
          QZLog.printException(localException);
        }
    }
    else
    {
      // setChecked(false) fires this listener again with false, which records uploadOrigin false
      // and sends a turn-off report; the outer call then still reports the original true.
      this.activity.originSwitch.setChecked(false);
      // The dialog offers opening VIP.
      QZoneUploadPhotoActivity.accessShowSizeLimitDialog(this.activity);
    }
    // The switch state is copied rather than paramBoolean, so a refused turn-on leaves
    // mIsUploadOrigin false.
    if (this.activity.videoInfo != null)
      this.activity.videoInfo.mIsUploadOrigin = this.activity.originSwitch.isChecked();
    if (paramBoolean)
      ClickReport.report("604", "4", "2");
    else
      ClickReport.report("604", "4", "1");
  }
}
