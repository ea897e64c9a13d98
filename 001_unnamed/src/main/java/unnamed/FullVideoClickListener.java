package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * A tap on the full-screen feed video: hides its operation panel (with the controls in it) when it
 * is shown; otherwise shows it, the controls for their usual time.
 */
public class FullVideoClickListener implements View.OnClickListener {

    final FeedAutoVideoFull video;

    public FullVideoClickListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (FeedAutoVideoFull.getOperationContainer(this.video) == null) {
            return;
        }
        if (FeedAutoVideoFull.getOperationContainer(this.video).getVisibility() == View.VISIBLE) {
            this.video.hideOperationAnimated();
        } else {
            this.video.showOperationAnimated();
        }
    }
}
