package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;

/**
 * A tap on the empty view of a share album with no photos: opens the upload screen for the
 * album, the same as its upload row.
 */
public class EmptyViewClickListener5 implements View.OnClickListener {

    final QZoneSharePhotoListActivity activity;

    public EmptyViewClickListener5(QZoneSharePhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openUploadPage(0);
    }
}
