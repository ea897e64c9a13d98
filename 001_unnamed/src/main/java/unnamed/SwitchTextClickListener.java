package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * The "switch" text of the full video (shown when the video has another stream) moves playback to
 * the floating window.
 */
public class SwitchTextClickListener implements View.OnClickListener {
    final FeedAutoVideoFull video;

    public SwitchTextClickListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        FeedAutoVideoFull.switchToFloatFor(this.video);
    }
}
