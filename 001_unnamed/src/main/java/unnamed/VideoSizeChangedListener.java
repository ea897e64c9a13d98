/*
 * Relays each size change from the player to the video reporter, together with the activity's
 * current video id, so the report records the dimensions the player actually produced.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

/** Video size changed listener: reports the new size. */
public class VideoSizeChangedListener implements QZoneVideoView.OnVideoSizeChangedListener {

    final VideoPlayerActivity activity;


    public VideoSizeChangedListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // With no reporter configured the change is dropped, and nothing is kept for later.
        if (PlayerConfig.getInstance().getVideoReporter() != null) {
            PlayerConfig.getInstance().getVideoReporter().reportVideoSize(VideoPlayerActivity.getCurrentVideoId(activity), width, height);
        }
    }
}
