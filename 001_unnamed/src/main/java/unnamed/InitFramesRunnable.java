/*
 * Builds the trim screen's frame strip and cover in the background. It sizes square thumbnail
 * cells from the screen width and the video's aspect ratio, then asks ThumbnailUtils to prepare
 * frames. Next it sets up the trim view's selection and play duration, prepares the video and
 * saves frame 0 as a JPEG cover. Results go back to the activity only through its handler: 1001
 * for a missing path or a frame failure, 1100 after the trim view is set up, 1000 for a video
 * failure, and 1102 with the cover file path. Each failure branch also reports an error code and
 * ends the run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;
import com.syteria.video.activity.TrimVideoActivity;
import com.syteria.video.common.GloableValue;
import com.syteria.video.common.Reporter;
import com.syteria.video.utils.ThumbnailUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;

import mqq.app.MobileQQ;

public class InitFramesRunnable
  implements Runnable
{
  /**
   * Activity whose state this task reads and writes, always through TrimVideoActivity's static
   * accessors.
   */
  final TrimVideoActivity activity;
  /**
   * Source video dimensions; a zero height makes the aspect ratio below infinite or NaN.
   */
  final int height;
  final int width;
  
  public InitFramesRunnable(TrimVideoActivity activity, int width, int height)
  {
    this.activity = activity;
    this.width = width;
    this.height = height;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBILHg2Lcx/z6AFXFKRfckSBBmkL427Jq9/4/zTWN06WGg0vUSlxmIAAuHeN+ZePNLlpr9r6G1xNKg0vUSlxmIAK4baWLoBOATLXPMtwOQbWPBy5a8Nk3KBy7CGq1gjpVH");
    // each frame cell is a sixth of the screen wide; the frame is scaled to cover it and the overflow is centered
    int frameSize = this.activity.getResources().getDisplayMetrics().widthPixels / 6;
    // Width-over-height ratio in float, so 720 by 1280 gives 0.5625 rather than 0.
    float ratio = 1.0F * this.width / this.height;
    int dstHeight;
    int offsetY;
    int offsetX;
    int dstWidth;
    // Portrait or square: the cell width is filled and the height overflows; frameSize 180 with
    // ratio 0.5625 gives dstHeight 320 and offsetY 70, trimming 70 px top and bottom.
    if (ratio <= 1.0F)
    {
      dstHeight = (int)(frameSize / ratio);
      offsetY = (dstHeight - frameSize) / 2;
      offsetX = 0;
      dstWidth = frameSize;
    }
    else
    {
      // Landscape: the cell height is filled and the width overflows; ratio 1.7778 with frameSize
      // 180 gives dstWidth 320 and offsetX 70.
      dstWidth = (int)(ratio * frameSize);
      offsetX = (dstWidth - frameSize) / 2;
      offsetY = 0;
      dstHeight = frameSize;
    }
    // Without a video path nothing can be prepared, so the handler is told to show its
    // init-failure dialog.
    if (TextUtils.isEmpty(TrimVideoActivity.getVideoPath(this.activity)))
    {
      if (QZLog.isColorLevel()) {
        QZLog.d("TrimVideo", 2, "initFramesBar, mVideoPath is null");
      }
      TrimVideoActivity.getHandler(this.activity).sendEmptyMessage(1001);
      Reporter.reportError(1003);
    }
    else
    {
      // The scaled size, crop offsets and cell size computed above are passed in; only a status of
      // 0 counts as success.
      int status = ThumbnailUtils.prepareFrames(TrimVideoActivity.getVideoPath(this.activity), dstWidth, dstHeight, offsetX, offsetY, frameSize, frameSize);
      if (QZLog.isColorLevel()) {
        QZLog.d("TrimVideo", 2, "init, status1=" + status + ", dstWidth=" + dstWidth + ", dstHeight=" + dstHeight);
      }
      if (status != 0)
      {
        QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "2", null);
        TrimVideoActivity.getHandler(this.activity).sendEmptyMessage(1001);
        Reporter.reportError(1003);
      }
      else
      {
        // The trim view is set up from the stored duration before the start and end times are read
        // back from its initial selection, since those reads depend on setup.
        TrimVideoActivity.getTrimView(this.activity).setup(TrimVideoActivity.getDuration(this.activity));
        TrimVideoActivity.setStartTime(this.activity, (int)TrimVideoActivity.getTrimView(this.activity).getSelectionStart());
        TrimVideoActivity.setEndTime(this.activity, (int)TrimVideoActivity.getTrimView(this.activity).getSelectionEnd());
        if (QZLog.isColorLevel()) {
          QZLog.d("TrimVideo", 2, "mStartTime=" + TrimVideoActivity.getStartTime(this.activity) + ", mEndTime=" + TrimVideoActivity.getEndTime(this.activity));
        }
        // Playback is limited to the selected span, end minus start in the selection's units.
        TrimVideoActivity.getVideoView(this.activity).setPlayDuration(TrimVideoActivity.getEndTime(this.activity) - TrimVideoActivity.getStartTime(this.activity));
        // Code 1100 makes the handler re-request layout of the trim view.
        TrimVideoActivity.getHandler(this.activity).sendEmptyMessage(1100);
        int videoStatus;
        // The path is checked again; an empty one yields -999, which takes the same failure branch
        // as a failed prepareVideo.
        if (TextUtils.isEmpty(TrimVideoActivity.getVideoPath(this.activity))) {
          videoStatus = -999;
        } else {
          videoStatus = ThumbnailUtils.prepareVideo(TrimVideoActivity.getVideoPath(this.activity), this.width, this.height);
        }
        if (QZLog.isColorLevel()) {
          QZLog.d("TrimVideo", 2, "init, status0=" + videoStatus);
        }
        if (videoStatus != 0)
        {
          QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "3", null);
          TrimVideoActivity.getHandler(this.activity).sendEmptyMessage(1000);
          Reporter.reportError(1008);
        }
        else
        {
          try
          {
            // Takes the first frame for the cover; a null result leaves no cover and sends
            // nothing.
            Bitmap localBitmap = ThumbnailUtils.getFrame(0L, 1000L);
            if (localBitmap != null)
            {
              // The cover file is named by the current millisecond time in the cache directory and
              // saved as JPEG at quality 80.
              String str = GloableValue.cacheDir + File.separator + System.currentTimeMillis() + ".jpg";
              if (ImageUtil.saveBitmap(localBitmap, str, Bitmap.CompressFormat.JPEG, 80, false)) {
                // Only a successful save sends 1102 with the path, which the handler decodes into
                // the cover view.
                TrimVideoActivity.getHandler(this.activity).obtainMessage(1102, str).sendToTarget();
              }
              // The bitmap is recycled whether or not the save worked, because only the file path
              // leaves this method.
              localBitmap.recycle();
            }
          }
          catch (Throwable localThrowable)
          {
            // A failure during cover capture is only logged; the trim setup above has already
            // finished by then.
            QZLog.printStackTrace(localThrowable);
          }
        }
      }
    }
  }
}
