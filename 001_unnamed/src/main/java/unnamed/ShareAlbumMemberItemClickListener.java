package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;

/**
 * A tap on a cell of the member grid goes to the info screen's member click handling (add slot,
 * delete slot, removal in edit mode, or the member's profile).
 */
public class ShareAlbumMemberItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneShareAlbumInfoActivity activity;

    public ShareAlbumMemberItemClickListener(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        QZoneShareAlbumInfoActivity.onMemberClicked(this.activity, position);
    }
}
