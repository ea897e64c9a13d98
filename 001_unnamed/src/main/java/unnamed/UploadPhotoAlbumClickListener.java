package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The album row of the upload screen: opens the album picker; the chosen album comes back as
 * request 2.
 */
public class UploadPhotoAlbumClickListener implements View.OnClickListener {
    /** The request the upload screen reads the chosen album from. */
    private static final int REQUEST_SELECT_ALBUM = 2;

    final QZoneUploadPhotoActivity activity;

    public UploadPhotoAlbumClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = IntentFactory.createPersonalAlbumSelectIntent(activity, null, 0);
        activity.startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }
}
