/*
 * Keeps the player's video view in step with audio focus. A transient loss pauses, regained focus
 * resumes, and a permanent loss gives up focus and pauses. The view, audio manager and listener
 * are read through VideoPlayerActivity's static accessors, so each branch acts on whatever view
 * the activity holds at that moment.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;

import mqq.app.MobileQQ;

/** Audio focus listener of the video player. */
public class VideoAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final VideoPlayerActivity activity;


    public VideoAudioFocusListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAudioFocusChange(int info) {
        // Every change is logged first, including kinds that none of the branches below act on.
        PlayerConfig.getInstance().getLogger().info("QzoneVideoPlayer", "onAudioFocusChange " + info);
        // Transient loss of focus: pause video
        if (info == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // The isPlaying check avoids pausing a view that is already paused. A null view is
            // skipped.
            if (VideoPlayerActivity.getVideoView(activity) != null && VideoPlayerActivity.getVideoView(activity).isPlaying())
                VideoPlayerActivity.getVideoView(activity).pause();
            return;
        }
        // Gain focus
        if (info == AudioManager.AUDIOFOCUS_GAIN) {
            // Only a stopped view is started, so a gain while playing leaves it alone.
            if (VideoPlayerActivity.getVideoView(activity) != null && !VideoPlayerActivity.getVideoView(activity).isPlaying())
                VideoPlayerActivity.getVideoView(activity).start();
            return;
        }
        // Permanent loss of focus
        if (info == AudioManager.AUDIOFOCUS_LOSS) {
            // Abandoning focus with the activity's own listener ends its focus request, so no
            // later gain arrives unless focus is requested again.
            VideoPlayerActivity.getAudioManager(activity).abandonAudioFocus(VideoPlayerActivity.getAudioFocusListener(activity));
            if (VideoPlayerActivity.getVideoView(activity) != null && VideoPlayerActivity.getVideoView(activity).isPlaying())
                VideoPlayerActivity.getVideoView(activity).pause();
        }
    }
}
