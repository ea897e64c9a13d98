/*
 * Turns the codes posted by the trim screen's background setup and player callbacks into UI work,
 * on the looper of the thread that constructs it. Codes 1001 and 9999 show non-cancelable dialogs
 * whose single button finishes the activity. Code 1100 re-lays out the trim view, 1101 shows an
 * unsupported-format toast and resets, 1102 loads a saved cover image into the cover view, and
 * 1103 closes the progress dialog and returns RESULT_OK. Any other code is ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;
import com.syteria.video.activity.TrimVideoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.video.QzoneVideoBeaconReport;

import mqq.app.MobileQQ;
import android.view.View;
import android.app.Activity;

public class TrimVideoHandler
  extends Handler
{
  /**
   * Activity whose views and fields every case reaches through TrimVideoActivity's static
   * accessors.
   */
  final TrimVideoActivity activity;
  
  public TrimVideoHandler(TrimVideoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void handleMessage(Message msg)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBRuWnEVFaj43H56dcEVWlp0Pcf1QLBwCMCdElcQ85HMieK8D8/jFUvQ==");
    switch (msg.what)
    {
    case 1001:
      // Not cancelable, so the button, whose listener finishes the activity, is the only way out.
      new AlertDialog.Builder(this.activity).setMessage("初始化裁剪组件失败").setNegativeButton(2131362913, new TrimVideoInitErrorListener(this)).setCancelable(false).create().show();
      break;
    case 1100:
      // The trim view may be null here, so layout is requested only when it exists.
      if (TrimVideoActivity.getTrimView(this.activity) != null) {
        TrimVideoActivity.getTrimView(this.activity).requestLayout();
      }
      break;
    case 1101:
      Toast.makeText(this.activity.getApplicationContext(), "裁剪的视频格式不支持，请重新选择视频", Toast.LENGTH_LONG).show();
      // After the toast the activity is reset, so the user can choose another video.
      TrimVideoActivity.reset(this.activity);
      break;
    case 1102:
      if (TrimVideoActivity.getCoverView(this.activity) != null)
      {
        try
        {
          // msg.obj must be the cover file path String, as sent by the frame setup task.
          String fileName = (String)msg.obj;
          int width = TrimVideoActivity.getVideoView(this.activity).getWidth();
          int height = TrimVideoActivity.getVideoView(this.activity).getHeight();
          if (QZLog.isColorLevel()) {
            QZLog.d("TrimVideo", 2, "VIDEO_SHOW_COVER, filename=" + fileName + ", w=" + width + ", h=" + height);
          }
          TrimVideoActivity.setCoverBitmap(this.activity, ImageUtil.decodeBitmap(fileName, width, height));
          // Only a decoded bitmap changes anything; a null decode leaves the cover hidden and its
          // stored path and size unchanged.
          if (TrimVideoActivity.getCoverBitmap(this.activity) != null)
          {
            // The cover view is given exactly the video view's current width and height, so both
            // share one size.
            ViewGroup.LayoutParams localLayoutParams = TrimVideoActivity.getCoverView(this.activity).getLayoutParams();
            localLayoutParams.height = height;
            localLayoutParams.width = width;
            TrimVideoActivity.getCoverView(this.activity).setLayoutParams(localLayoutParams);
            TrimVideoActivity.getCoverView(this.activity).setImageBitmap(TrimVideoActivity.getCoverBitmap(this.activity));
            TrimVideoActivity.getCoverView(this.activity).setVisibility(View.VISIBLE);
            // Size and path are stored only after the cover is shown, so they describe the image
            // on screen.
            TrimVideoActivity.setCoverWidth(this.activity, width);
            TrimVideoActivity.setCoverHeight(this.activity, height);
            TrimVideoActivity.setCoverPath(this.activity, fileName);
          }
        }
        catch (Throwable localThrowable)
        {
          // Any failure, including a wrong type in msg.obj, is logged and leaves the cover as it
          // was.
          QZLog.w("TrimVideo", "VIDEO_SHOW_COVER failed", localThrowable);
        }
      }
      break;
    case 1103:
      if (QZLog.isColorLevel()) {
        QZLog.d("TrimVideo", 2, "handleMessage, MSG_ON_CONFIRM");
      }
      // The progress dialog may not exist, so it is dismissed only when present.
      if (TrimVideoActivity.getProgressDialog(this.activity) != null) {
        TrimVideoActivity.getProgressDialog(this.activity).dismiss();
      }
      Intent localIntent = new Intent();
      localIntent.putExtra("finish_video_component", true);
      // The caller receives finish_video_component=true with it.
      this.activity.setResult(Activity.RESULT_OK, localIntent);
      this.activity.finish();
      break;
    case 9999:
      // The timeout is reported before the dialog is built, so it is counted even if showing the
      // dialog throws.
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "11", null);
      try
      {
        new AlertDialog.Builder(this.activity).setMessage("加载视频超时").setNegativeButton(2131362913, new TrimVideoTimeoutListener(this)).setCancelable(false).create().show();
      }
      catch (Exception localException)
      {
        // An exception while showing the dialog is only logged, and the activity then stays open.
        QZLog.e("TrimVideo", "LOAD_VIDEO_TIME_OUT showDialog error", localException);
      }
      break;
    default:
      break;
    }
  }
}
