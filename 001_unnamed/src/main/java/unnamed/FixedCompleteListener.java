package unnamed;

import android.media.MediaPlayer;

import com.syteria.video.activity.PreviewVideoActivity;
import com.syteria.video.widget.FixedSizeVideoView;

/**
 * The clip in the preview's fixed-size player played to its end: playback stops, the player goes
 * back to the clip's start and the cover shows again until the user taps it.
 */
public class FixedCompleteListener implements MediaPlayer.OnCompletionListener {

    final PreviewVideoActivity activity;

    public FixedCompleteListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PreviewVideoActivity.setVideoPlaying(this.activity, false);
        FixedSizeVideoView view = PreviewVideoActivity.getFixedVideoView(this.activity);
        if (view != null) {
            view.seekTo((int) PreviewVideoActivity.getStartTime(this.activity));
        }
        PreviewVideoActivity.showCoverFor(this.activity);
    }
}
