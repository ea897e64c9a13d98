package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailFeedInfo;

/**
 * A tap on the album name under an upload feed's detail: the detail screen is told (message 7)
 * with the album the name stands for (the view's AlbumInfoTag), to open that album.
 */
public class FeedInfoAlbumClickListener implements View.OnClickListener {

    final FeedDetailFeedInfo info;

    public FeedInfoAlbumClickListener(FeedDetailFeedInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (FeedDetailFeedInfo.handlerOf(this.info) != null) {
            FeedDetailFeedInfo.handlerOf(this.info).obtainMessage(7, v.getTag()).sendToTarget();
        }
    }
}
