/*
 * Runs when the player is prepared: it keeps a paused video from auto-starting, mutes the music
 * stream after saving its level, and computes a volume ceiling. It then posts message 2 to the
 * activity's handler after 100 ms and reports the end of first-load buffering. All volume values
 * are stored on the activity.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class PlayerPreparedListener implements QZoneVideoView.OnPreparedListener {
    final VideoPlayerActivity activity;

    public PlayerPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZU14H8FetTCZXAjsi1GuaJ/kcJre1u1mpuUvTXst7NcrdYXWvlQDZoQWurkoB9Lo7fw==";
        logCat.log(this, msg);
        // Without a video view nothing changes, including volume and reporting.
        if (VideoPlayerActivity.getVideoView(activity) != null) {
            if (VideoPlayerActivity.isPaused(activity)) {
                VideoPlayerActivity.getVideoView(activity).setIsAutoStart(false);
            }
            VideoPlayerActivity.setCurrentVolume(activity, 0);
            // Stream 3 is AudioManager.STREAM_MUSIC; its level is saved before being overwritten
            // below.
            VideoPlayerActivity.setOriginalVolume(activity, VideoPlayerActivity.getAudioManager(activity).getStreamVolume(3));
            int i = VideoPlayerActivity.getAudioManager(activity).getStreamMaxVolume(3);
            // The ceiling is at least 35% of the stream maximum, truncated: with max 15 and
            // original 3, 5.25 becomes 5 and max(3,5)=5; with original 8 it stays 8.
            VideoPlayerActivity.setMaxVolume(activity, Math.max(VideoPlayerActivity.getOriginalVolume(activity), (int) (i * 0.35)));
            // Applies the zero current volume, muting the stream; flag 0 shows no volume UI.
            VideoPlayerActivity.getAudioManager(activity).setStreamVolume(3, VideoPlayerActivity.getCurrentVolume(activity), 0);
            this.activity.getHandler().sendEmptyMessageDelayed(2, 100);
            if (PlayerConfig.getInstance().getVideoReporter() != null) {
                PlayerConfig.getInstance().getVideoReporter().reportBufferingEnd(VideoPlayerActivity.getVideoUrl(activity), true);
            }
        }
    }
}
