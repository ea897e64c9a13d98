package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * On the UI thread after a full-screen feed video was detached: its control panel and any tip are
 * taken off, so a reattached video starts with clean controls.
 */
public class OnDetachedRunnable implements Runnable {
    final FeedAutoVideoFull video;

    public OnDetachedRunnable(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void run() {
        View panel = this.video.getOperationPanel();
        if (panel != null) {
            panel.clearAnimation();
            panel.setVisibility(View.GONE);
        }
        this.video.hideTipOnUi();
    }
}
