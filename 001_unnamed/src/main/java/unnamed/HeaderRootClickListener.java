package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;

/**
 * A tap on the share album's empty-state header outside its button: the feeds are loaded again.
 */
public class HeaderRootClickListener implements View.OnClickListener {

    final QzoneShareAlbumFeedActivity activity;

    public HeaderRootClickListener(QzoneShareAlbumFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneShareAlbumFeedActivity.reloadFeed(this.activity);
    }
}
