package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;

/**
 * Hears the end of cropping a photo for the cover (the "cover_img_crop_end" broadcast the first
 * store tab registers for); the broadcast carries the cropped photo, which the tab uploads as the
 * cover.
 */
public class CropEndReceiver extends BroadcastReceiver {
    final QZoneCoverStoreFirstTabActivity activity;

    public CropEndReceiver(QZoneCoverStoreFirstTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        activity.handlePhotoResult(intent);
    }
}
