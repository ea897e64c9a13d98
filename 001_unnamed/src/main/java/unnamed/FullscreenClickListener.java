package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * The full-screen button of the feed video's operation bar: switches the video between full
 * screen and the feed.
 */
public class FullscreenClickListener implements View.OnClickListener {

    final FeedAutoVideoFull video;

    public FullscreenClickListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (FeedAutoVideoFull.getMediaControl(this.video) != null) {
            FeedAutoVideoFull.getMediaControl(this.video).toggleFullscreen();
        }
    }
}
