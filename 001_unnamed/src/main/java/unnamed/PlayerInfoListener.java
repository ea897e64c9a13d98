/*
 * Forwards the player's buffering-start and buffering-end events to the configured video reporter,
 * tagged with the activity's video URL. It keeps no state, other info codes pass through the
 * switch untouched, and it always returns false.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class PlayerInfoListener implements QZoneVideoView.OnInfoListener {
    final VideoPlayerActivity activity;

    public PlayerInfoListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZU9TgWo2CQAMtcuDYj0zP4J5/VdNfDS+ElfZ2FITi6gpUqIFSG5VUcVF4N+zBBXRfiA==";
        logCat.log(this, msg);
        // 701 and 702 are MediaPlayer's buffering-start and buffering-end info codes.
        switch (what) {
            case 701:
                // The reporter is optional; when none is configured the event is dropped.
                if (PlayerConfig.getInstance().getVideoReporter() != null) {
                    // False marks mid-playback buffering, unlike the prepared listener, which
                    // reports its end with true.
                    PlayerConfig.getInstance().getVideoReporter().reportBufferingStart(VideoPlayerActivity.getVideoUrl(activity), false);
                    break;
                }
                break;
            case 702:
                if (PlayerConfig.getInstance().getVideoReporter() != null) {
                    PlayerConfig.getInstance().getVideoReporter().reportBufferingEnd(VideoPlayerActivity.getVideoUrl(activity), false);
                    break;
                }
                break;
        }
        return false;
    }
}
