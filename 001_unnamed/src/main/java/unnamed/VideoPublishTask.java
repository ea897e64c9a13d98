/*
 * Publishes a video from the cover preview activity as a new post. It first requires a non-empty
 * video path that names an existing file. It then reads duration, size, processing and thumbnail
 * settings from the launching intent. From these, plus the activity's paths, source and
 * description, it builds the video info and hands it to the write operation service. Progress is
 * dismissed and the activity finished only after the publish call; every early return leaves both
 * as they are.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.cover.ui.activity.QzoneVideoCoverPreviewActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoPublishTask implements Runnable
{
    final QzoneVideoCoverPreviewActivity activity;
    final Intent intent;

    public VideoPublishTask(QzoneVideoCoverPreviewActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        if (TextUtils.isEmpty(QzoneVideoCoverPreviewActivity.getVideoPath(this.activity)))
        {
            ToastUtil.show(2131564595);
            QZLog.log("QzoneVideoCoverPreviewActivity", 2, "video file not exist:" + QzoneVideoCoverPreviewActivity.getVideoPath(this.activity));
            return;
        }
        // An empty path and a missing file both show the same toast and log the same message.
        File videoFile = new File(QzoneVideoCoverPreviewActivity.getVideoPath(this.activity));
        if (!videoFile.exists())
        {
            ToastUtil.show(2131564595);
            QZLog.log("QzoneVideoCoverPreviewActivity", 2, "video file not exist:" + QzoneVideoCoverPreviewActivity.getVideoPath(this.activity));
            return;
        }
        long sendDuration = this.intent.getLongExtra("file_send_duration", 0L);
        long videoSize = this.intent.getLongExtra("PhotoConst.VIDEO_SIZE", 0L);
        boolean needProcess = this.intent.getBooleanExtra("need_process", false);
        int thumbHeight = this.intent.getIntExtra("thumbnail_height", 0);
        int thumbWidth = this.intent.getIntExtra("thumbnail_width", 0);
        // Total duration falls back to the send duration when the extra is absent; for example, a
        // send duration of 15000 with no total_duration extra gives a total of 15000.
        long totalDuration = this.intent.getLongExtra("total_duration", sendDuration);
        Bundle encodeParams = this.intent.getBundleExtra("encode_video_params");
        ShuoshuoVideoInfo videoInfo = QZoneVideoUtils.prepareVideoInfo(QzoneVideoCoverPreviewActivity.getVideoPath(this.activity), videoSize, QzoneVideoCoverPreviewActivity.getVideoSource(this.activity), QzoneVideoCoverPreviewActivity.getThumbPath(this.activity), thumbHeight, thumbWidth, QzoneVideoCoverPreviewActivity.getVideoDesc(this.activity), sendDuration, totalDuration, needProcess, encodeParams);
        // A null result from preparing the video info only logs a warning: nothing is published,
        // progress is not dismissed and the activity is not finished.
        if (videoInfo == null)
        {
            QZLog.warn("QzoneVideoCoverPreviewActivity", "prepareVideoInfos return null");
            return;
        }
        videoInfo.mIsNew = 106;
        videoInfo.mIsUploadOrigin = true;
        QZoneWriteOperationService.getInstance().publishVideo(videoInfo, QzoneVideoCoverPreviewActivity.isSendFeed(this.activity), null, null, null, "shuoshuoOther");
        QzoneVideoCoverPreviewActivity.dismissProgress(this.activity);
        QzoneVideoCoverPreviewActivity.finishActivity(this.activity);
    }
}
