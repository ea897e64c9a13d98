package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * A tap on the full-screen feed video: hides its controls when they are shown; otherwise shows
 * them for their usual time.
 */
public class FullVideoClickListener implements View.OnClickListener {

    final FeedAutoVideoFull video;

    public FullVideoClickListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (FeedAutoVideoFull.getControllerView(this.video) == null) {
            return;
        }
        if (FeedAutoVideoFull.getControllerView(this.video).isShowing()) {
            FeedAutoVideoFull.getControllerView(this.video).hide();
        } else {
            // Shown for the controller's default time, after which it hides itself.
            FeedAutoVideoFull.getControllerView(this.video).showDefault();
        }
    }
}
