/*
 * When the video is prepared, sets up the activity's volume state and closes the initial buffering
 * report. It mutes the music stream to 0, remembers the original level, picks a maximum of at
 * least 35% of the stream's range, and then posts message 2 to the activity's handler after 100
 * ms.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class VideoPreparedListener implements QZoneVideoView.OnPreparedListener {

    final VideoPlayerActivity activity;


    public VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        if (VideoPlayerActivity.getVideoView(activity) != null) {
            // A paused activity turns off auto start, so preparation does not begin playback.
            if (VideoPlayerActivity.isPaused(activity)) VideoPlayerActivity.getVideoView(activity).setIsAutoStart(false);
            VideoPlayerActivity.setCurrentVolume(activity, 0);
            // Stream 3 is AudioManager.STREAM_MUSIC. The user's level is read here, before it is
            // set to 0 below.
            VideoPlayerActivity.setOriginalVolume(activity, VideoPlayerActivity.getAudioManager(activity).getStreamVolume(3));
            int maxVolume = VideoPlayerActivity.getAudioManager(activity).getStreamMaxVolume(3);
            // The stored maximum is the larger of the original level and 35% of the stream
            // maximum, truncated. With a maximum of 15 and an original of 3, 15 * 0.35 = 5.25
            // gives 5, so 5 is stored.
            VideoPlayerActivity.setMaxVolume(activity, Math.max(VideoPlayerActivity.getOriginalVolume(activity), (int) ((double) maxVolume * 0.35)));
            // Flags 0 sets the level without showing the system volume UI.
            VideoPlayerActivity.getAudioManager(activity).setStreamVolume(3, VideoPlayerActivity.getCurrentVolume(activity), 0);
            activity.getHandler().sendEmptyMessageDelayed(2, 100);
            // true closes the buffering that VideoDataSourceListener opened with true.
            if (PlayerConfig.getInstance().getVideoReporter() != null)
                PlayerConfig.getInstance().getVideoReporter().onBufferEnd(VideoPlayerActivity.getCurrentVideoId(activity), true);
        }
    }
}
