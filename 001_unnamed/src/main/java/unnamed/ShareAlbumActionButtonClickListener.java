package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;

/**
 * The action button under the member grid shows the album's action sheet.
 */
public class ShareAlbumActionButtonClickListener implements View.OnClickListener {
    final QZoneShareAlbumInfoActivity activity;

    public ShareAlbumActionButtonClickListener(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMemberMenu();
    }
}
