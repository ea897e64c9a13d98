package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;

/**
 * Tapping the album name opens the rename screen with the album's id and current name; its
 * result comes back to the info screen under request code 101 (REQUEST_CODE_EDIT_NAME).
 */
public class ShareAlbumEditNameClickListener implements View.OnClickListener {
    final QZoneShareAlbumInfoActivity activity;

    public ShareAlbumEditNameClickListener(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, QZoneShareAlbumEditName.class);
        intent.putExtra("albumId", this.activity.albumId);
        intent.putExtra("albumName", this.activity.albumName);
        this.activity.startActivityForResult(intent, 101);
    }
}
