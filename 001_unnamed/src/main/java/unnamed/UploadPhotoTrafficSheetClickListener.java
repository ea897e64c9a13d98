package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The sheet warning of mobile traffic before an upload: its first button ("upload now") uploads;
 * the sheet closes either way.
 */
public class UploadPhotoTrafficSheetClickListener implements com.tencent.widget.ActionSheet.OnButtonClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoTrafficSheetClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view, int which) {
        if (activity.actionSheet2 != null && activity.actionSheet2.isShowing()) {
            activity.actionSheet2.dismiss();
        }
        if (which == 0) {
            activity.doUpload();
        }
    }
}
