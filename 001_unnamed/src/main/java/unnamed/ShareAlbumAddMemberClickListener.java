package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;

/**
 * The "add member" view does what a tap on the grid's add slot does: the member click handling
 * of the info screen opens the friend picker from that slot.
 */
public class ShareAlbumAddMemberClickListener implements View.OnClickListener {
    final QZoneShareAlbumInfoActivity activity;

    public ShareAlbumAddMemberClickListener(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.memberAdapter == null) {
            return;
        }
        int count = this.activity.memberAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (this.activity.memberAdapter.isAddPosition(i)) {
                QZoneShareAlbumInfoActivity.onMemberClicked(this.activity, i);
                return;
            }
        }
    }
}
