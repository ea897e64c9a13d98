package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedVideoView;

/**
 * Runs shortly after a feed video was paused, once its cover is back on top: if the video is
 * still in the stopped state, the player is paused and hidden, so the next play resumes it where
 * it stopped.
 */
public class PlaybackStartRunnable implements Runnable {
    final FeedVideoView view;

    public PlaybackStartRunnable(FeedVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!FeedVideoView.isStoppedFor(view) || view.videoView == null) {
            return;
        }
        if (view.videoView.isPlaying()) {
            view.videoView.pause();
        }
        view.videoView.setVisibility(View.GONE);
    }
}
