/*
 * Handles a playback error in three ways. It reports the error to the video reporter with the
 * current id and position, reports it through FeedEnv with the video URL, and deletes the cached
 * copy of that URL from QZoneVideoLoader.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class VideoErrorListener implements QZoneVideoView.OnErrorListener {

    final VideoPlayerActivity activity;


    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        // The reporter call needs the view for its current position, so a null view skips only
        // this report.
        if (PlayerConfig.getInstance().getVideoReporter() != null && VideoPlayerActivity.getVideoView(activity) != null) {
            PlayerConfig.getInstance().getVideoReporter().reportError(VideoPlayerActivity.getCurrentVideoId(activity), what, extra, VideoPlayerActivity.getVideoView(activity).getCurrentPosition());
        }
        // A missing video info or URL becomes the string "null". That value is still reported, but
        // it stops the cache delete below.
        String videoUrl = (VideoPlayerActivity.getVideoInfo(activity) != null && VideoPlayerActivity.getVideoInfo(activity).getVideoUrl() != null) ? VideoPlayerActivity.getVideoInfo(activity).getVideoUrl() : "null";
        FeedEnv.reportVideoError(activity, false, videoUrl, "", what, extra, 0, 1);
        if (!"null".equals(videoUrl)) {
            QZoneVideoLoader.getInstance().deleteCache(videoUrl);
        }
        // Returning true marks the error as handled for the view, for every error code.
        return true;
    }
}
