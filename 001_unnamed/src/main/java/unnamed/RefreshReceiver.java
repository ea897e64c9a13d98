/*
 * Broadcast receiver bound to one cover photo wall activity. On the refresh action it loads that
 * activity's owner's photo walls from the cover service and binds the result to the activity's
 * list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;

import java.util.ArrayList;

/**
 * Another screen changed the cover photo wall ("cover_wall_refresh_picture"): the wall shows the
 * pictures cached for its owner again.
 */
public class RefreshReceiver extends BroadcastReceiver {
    final QzoneCoverPhotoWallActivity activity;

    public RefreshReceiver(QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, any other action or a finishing activity is ignored, so nothing is
        // rebound on a screen that is closing.
        if (intent == null || !QzoneCoverPhotoWallActivity.ACTION_REFRESH_PICTURE.equals(intent.getAction())
                || this.activity.isFinishing()) {
            return;
        }
        long uin = QzoneCoverPhotoWallActivity.getCoverUin(this.activity);
        ArrayList photos = QZoneCoverService.getInstance().loadPhotoWalls(uin);
        QzoneCoverPhotoWallActivity.bindPhotoList(this.activity, photos);
    }
}
