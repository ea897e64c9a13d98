package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * The video size dialog's "open" button: a video over the ordinary size limit needs the VIP
 * service, so the screen that opens it is started (source: video).
 */
public class UploadPhotoVipOpenListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoVipOpenListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(IntentFactory.getOpenVipIntent(activity, QZoneOpenVIPActivity.KEY_SHIPIN, null));
    }
}
