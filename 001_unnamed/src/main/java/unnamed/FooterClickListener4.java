package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;

/**
 * The "upload" row at the foot of a share album's photo list: opens the upload screen for this
 * album.
 */
public class FooterClickListener4 implements View.OnClickListener {

    final QZoneSharePhotoListActivity activity;

    public FooterClickListener4(QZoneSharePhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openUploadPage(0);
    }
}
