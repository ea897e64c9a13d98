package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * A tap on a tip. On the shared album feed the header tip switches between showing one tip and
 * all of them (the screen's message 11). On the full-screen video the corner tip, when tucked
 * away, slides back and is tucked away again after the controller's hide delay; when shown, it is
 * tucked away at once.
 */
public class TipClickListener implements View.OnClickListener {
    /** The screen's message that flips the tips between one and all. */
    private static final int MSG_TOGGLE_TIPS = 11;

    final QzoneShareAlbumFeedActivity activity;
    final FeedAutoVideoFull video;

    public TipClickListener(QzoneShareAlbumFeedActivity activity) {
        this.activity = activity;
        this.video = null;
    }

    public TipClickListener(FeedAutoVideoFull video) {
        this.activity = null;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.getHandler().sendEmptyMessage(MSG_TOGGLE_TIPS);
        } else if (video != null) {
            if (FeedAutoVideoFull.isTipExpanded(video)) {
                video.resetHideTimer(FeedAutoVideoControllerView.defaultHideDelay);
            } else {
                FeedAutoVideoFull.expandTipFor(video);
            }
        }
    }
}
