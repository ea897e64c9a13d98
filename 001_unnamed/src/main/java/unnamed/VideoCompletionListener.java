/*
 * When playback ends, rewinds the activity's video view to the start and clears its progress and
 * play state, so the next play begins from zero.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

/** Playback completion listener: resets the video view to the start. */
public class VideoCompletionListener implements QZoneVideoView.OnCompletionListener {

    final VideoPlayerActivity activity;


    public VideoCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // A null view means there is nothing to reset, and the completion is ignored.
        if (VideoPlayerActivity.getVideoView(activity) != null) {
            // Seek, progress and play state are reset together so the view's position and its
            // shown progress agree at 0.
            VideoPlayerActivity.getVideoView(activity).seekTo(0);
            VideoPlayerActivity.getVideoView(activity).setProgress(0);
            VideoPlayerActivity.getVideoView(activity).resetPlayState();
        }
    }
}
