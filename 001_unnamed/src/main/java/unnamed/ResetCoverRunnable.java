package unnamed;

import com.syteria.video.activity.PreviewVideoActivity;

/**
 * Playback of the previewed clip ended: its cover is shown again, on the UI thread, ready for the
 * next tap to play.
 */
public class ResetCoverRunnable implements Runnable {
    final PreviewVideoActivity activity;

    public ResetCoverRunnable(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            PreviewVideoActivity.showCoverFor(this.activity);
        }
    }
}
