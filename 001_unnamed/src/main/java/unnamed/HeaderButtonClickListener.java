package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;

/**
 * The button of the share album's empty-state header: offers the ways to add photos (the
 * screen's action sheet).
 */
public class HeaderButtonClickListener implements View.OnClickListener {

    final QzoneShareAlbumFeedActivity activity;

    public HeaderButtonClickListener(QzoneShareAlbumFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneShareAlbumFeedActivity.showSheet(this.activity);
    }
}
