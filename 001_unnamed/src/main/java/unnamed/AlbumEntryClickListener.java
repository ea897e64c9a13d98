package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Tap on an album entry. On an album screen it is the title's entry, which opens the small menu of
 * album actions (upload photos, new album); on a group's feed it is the group album entry, which
 * opens the group's albums and clears the entry's unread count.
 */
public class AlbumEntryClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity albumActivity;
    final QzoneQunFeedActivity qunActivity;

    public AlbumEntryClickListener(QZoneAlbumBaseActivity activity) {
        this.albumActivity = activity;
        this.qunActivity = null;
    }

    public AlbumEntryClickListener(QzoneQunFeedActivity activity) {
        this.albumActivity = null;
        this.qunActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (albumActivity != null) {
            QZoneAlbumBaseActivity.showIconPopupOf(albumActivity, v);
            return;
        }
        Intent intent = new Intent(qunActivity, QZoneTroopAlbumListActivity.class);
        intent.putExtra("key_qun_id", QzoneQunFeedActivity.getQunId(qunActivity));
        intent.putExtra("QZoneTroopAlbumListActivity.key_state_type_src", QZoneTroopAlbumListActivity.STATE_NORMAL);
        QzoneQunFeedActivity.setUnreadBadge(qunActivity, 0);
        qunActivity.startActivity(intent);
    }
}
