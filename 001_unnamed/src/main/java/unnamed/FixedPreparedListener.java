/*
 * Sizes and starts the preview's fixed-size player once its media is prepared. The longer side of
 * the video is scaled to the screen width taken from the supplied metrics, and the other side
 * follows the video's ratio. Only after that is the player seeked, started and marked playing, and
 * the cover is hidden last.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.syteria.video.activity.PreviewVideoActivity;
import com.syteria.video.widget.FixedSizeVideoView;

/**
 * The preview's fixed-size player is ready: the view is fitted, keeping the video's aspect, in
 * the square box of screen width, and playback starts at the clip's start time.
 */
public class FixedPreparedListener implements MediaPlayer.OnPreparedListener {

    final PreviewVideoActivity activity;

    final DisplayMetrics metrics;

    public FixedPreparedListener(PreviewVideoActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        FixedSizeVideoView view = PreviewVideoActivity.getFixedVideoView(this.activity);
        if (view == null) {
            return;
        }
        int box = this.metrics.widthPixels;
        int w = mp.getVideoWidth();
        int h = mp.getVideoHeight();
        // A video that reports no size keeps its current layout, which also keeps the divisions
        // below from dividing by zero.
        if (w > 0 && h > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // With a 1080 box, a 1920x1080 video becomes 1080x607 by integer division, while a
            // 720x1280 portrait video becomes 607x1080.
            if (w >= h) {
                params.width = box;
                params.height = box * h / w;
            } else {
                params.height = box;
                params.width = box * w / h;
            }
            view.setLayoutParams(params);
        }
        // Playback begins at the clip's start time rather than at zero, and the long is narrowed
        // because seekTo takes an int.
        view.seekTo((int) PreviewVideoActivity.getStartTime(this.activity));
        view.start();
        PreviewVideoActivity.setVideoPlaying(this.activity, true);
        PreviewVideoActivity.hideCoverFor(this.activity);
    }
}
