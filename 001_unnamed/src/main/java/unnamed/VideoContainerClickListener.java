package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedVideoView;

/**
 * A tap on a feed video while it shows: handled like a tap on its cover (pauses a playing video
 * and reports the click; starts an idle one).
 */
public class VideoContainerClickListener implements View.OnClickListener {
    final FeedVideoView view;

    public VideoContainerClickListener(FeedVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FeedVideoView.triggerCoverClick(view);
    }
}
