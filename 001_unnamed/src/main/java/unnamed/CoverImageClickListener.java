package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverListMoreAdapter;
import com.syteria.feed.ui.component.FeedVideoView;

/**
 * Click on a cover image. In the cover grid of QZoneCoverListMoreAdapter the clicked view, whose tag
 * holds the cover item, is handed to the adapter's item listener; on a FeedVideoView the tap on the
 * video's cover starts or pauses playback like a tap on the cover itself.
 */
public class CoverImageClickListener implements View.OnClickListener {
    final QZoneCoverListMoreAdapter adapter;
    final FeedVideoView videoView;

    public CoverImageClickListener(QZoneCoverListMoreAdapter adapter) {
        this.adapter = adapter;
        this.videoView = null;
    }

    public CoverImageClickListener(FeedVideoView videoView) {
        this.adapter = null;
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if (videoView != null) {
            FeedVideoView.triggerCoverClick(videoView);
            return;
        }
        if (adapter.onCoverItemClickListener != null) {
            adapter.onCoverItemClickListener.onCoverItemClick(v);
        }
    }
}
