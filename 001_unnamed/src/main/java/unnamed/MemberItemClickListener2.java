package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;

/**
 * A tap in the new shared album's member grid goes to the screen: the add cell opens the friend
 * picker, the delete cell starts edit mode, and in edit mode a member is removed.
 */
public class MemberItemClickListener2 implements AdapterView.OnItemClickListener {
    final QZoneNewShareAlbumActivity activity;

    public MemberItemClickListener2(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QZoneNewShareAlbumActivity.onMemberItemClick(this.activity, position);
    }
}
