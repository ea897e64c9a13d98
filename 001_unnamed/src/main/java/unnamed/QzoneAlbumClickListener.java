package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;

/**
 * The "from my albums" entry of the cover store: opens the album picker in its cover mode (enter
 * model 2), whose chosen picture comes back under REQUEST_CODE_QZONE_ALBUM and is uploaded as the
 * new cover.
 */
public class QzoneAlbumClickListener implements View.OnClickListener {
    final QZoneCoverStoreFirstTabActivity activity;

    public QzoneAlbumClickListener(QZoneCoverStoreFirstTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = IntentFactory.createPersonalAlbumSelectIntent(this.activity,
                this.activity.getString(2131561271), 2);
        this.activity.startActivityForResult(intent, QZoneCoverStoreFirstTabActivity.REQUEST_CODE_QZONE_ALBUM);
    }
}
