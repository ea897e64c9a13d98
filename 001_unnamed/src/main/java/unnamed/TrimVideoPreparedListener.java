/*
 * Reacts when the trim screen's player is prepared and first cancels the pending 9999 load-timeout
 * message. On the first preparation, while the trim view is not yet initialized, it records the
 * duration and the video size and enables the OK button. Clips under 2000 ms, or with no valid
 * size, finish the activity instead. The confirm button is enabled on each preparation that gets
 * past those checks.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.video.activity.TrimVideoActivity;
import com.syteria.video.mediadevice.StorageManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.FileUtils;

import mqq.app.MobileQQ;

public class TrimVideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final TrimVideoActivity activity;
  
  public TrimVideoPreparedListener(TrimVideoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onPrepared(MediaPlayer mp)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBuC8P4Ce4eu6k+ExCoFyWofoFtYAaeltR3UAV4FqTYb9uJPhC8SYyMitMegLOT0Hvwij7YDus6S2y0dPdjN0eOA8xYPakUV0FsjdcQIKi/qI=");
    if (QZLog.isColorLevel()) {
      QZLog.d("TrimVideo", 2, "onPrepared, duration:" + mp.getDuration());
    }
    // Removing 9999 keeps the handler's load-timeout dialog from appearing once the player is
    // ready.
    TrimVideoActivity.getHandler(this.activity).removeMessages(9999);
    // Later preparations skip this block, so duration and size are taken only once.
    if (!TrimVideoActivity.getTrimView(this.activity).isInitialized())
    {
      TrimVideoActivity.setDuration(this.activity, mp.getDuration());
      // A duration below 2000 finishes the activity before any size is stored or any button is
      // enabled.
      if (TrimVideoActivity.getDuration(this.activity) < 2000)
      {
        Toast.makeText(this.activity.getApplicationContext(), "裁剪不支持小于2秒的视频，请重新选择视频", Toast.LENGTH_LONG).show();
        this.activity.finish();
        return;
      }
      // estimated size of 15 seconds of this video against the free storage
      if ((FileUtils.getFileSize(TrimVideoActivity.getVideoPath(this.activity)) / TrimVideoActivity.getVideoView(this.activity).getDuration() * 15000L > StorageManager.getAvailableSize(StorageManager.getInstance().getStoragePath())) && (QZLog.isColorLevel())) {
        // A shortfall is only logged, and only at color level; loading continues either way.
        QZLog.d("TrimVideo", 2, "prepared, there is not enough space on sdcard");
      }
      int videoWidth = mp.getVideoWidth();
      int videoHeight = mp.getVideoHeight();
      // A zero or negative dimension finishes the activity before the size is stored.
      if ((videoWidth <= 0) || (videoHeight <= 0))
      {
        Toast.makeText(this.activity.getApplicationContext(), "获取视频尺寸失败", Toast.LENGTH_LONG).show();
        this.activity.finish();
        return;
      }
      // The size is stored field by field and also passed on through setVideoSize.
      TrimVideoActivity.setVideoWidth(this.activity, videoWidth);
      TrimVideoActivity.setVideoHeight(this.activity, videoHeight);
      TrimVideoActivity.setVideoSize(this.activity, videoWidth, videoHeight);
      TrimVideoActivity.getOkButton(this.activity).setEnabled(true);
    }
    TrimVideoActivity.getConfirmButton(this.activity).setEnabled(true);
  }
}
