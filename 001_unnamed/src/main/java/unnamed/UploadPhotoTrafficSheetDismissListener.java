package unnamed;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.ActionSheet;

/**
 * The traffic sheet closing: the send button is enabled again, as the send state stands.
 */
public class UploadPhotoTrafficSheetDismissListener implements ActionSheet.OnDismissListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoTrafficSheetDismissListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.refreshSendEnabled();
    }
}
