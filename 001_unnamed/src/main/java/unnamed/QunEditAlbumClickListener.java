package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunEditAlbumClickListener implements android.view.View.OnClickListener {

    public QunEditAlbumClickListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31N4nnpGMUSIMBhzXIKMLPjZDaRzntHf0P+L5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 1);
        // Every click asks the user to confirm deleting the album, whatever view was clicked; this
        // listener holds no state besides the activity.
        QZoneQunEditAlbumActivity.accessShowDeleteDialog(activity);
    }

    final QZoneQunEditAlbumActivity activity;
}
