/*
 * Relays two of the player's info codes to the video reporter, tagged with the activity's current
 * video id. Other codes pass through untouched.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

/** Video info listener: reports buffering start (701) and end (702). */
public class VideoInfoListener implements QZoneVideoView.OnInfoListener {

    final VideoPlayerActivity activity;


    public VideoInfoListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // 701 is MediaPlayer's MEDIA_INFO_BUFFERING_START. The false here sets it apart from
            // the buffering that VideoDataSourceListener starts with true.
            case 701:
                if (PlayerConfig.getInstance().getVideoReporter() != null)
                    PlayerConfig.getInstance().getVideoReporter().onBufferStart(VideoPlayerActivity.getCurrentVideoId(activity), false);
                break;
            // 702 is MEDIA_INFO_BUFFERING_END. VideoPreparedListener closes the first buffering
            // with true instead.
            case 702:
                if (PlayerConfig.getInstance().getVideoReporter() != null)
                    PlayerConfig.getInstance().getVideoReporter().onBufferEnd(VideoPlayerActivity.getCurrentVideoId(activity), false);
                break;
        }
        // Returning false reports the event as not consumed, whichever code arrived.
        return false;
    }
}
