package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.ActionSheet;

/**
 * The sheet asking before the upload screen is left with content: its first button drops the
 * content and leaves; the second (cancel) keeps the user editing. The sheet closes either way.
 */
public class UploadPhotoExitSheetListener implements ActionSheet.OnButtonClickListener {
    /** Index of the sheet's leave button. */
    private static final int BUTTON_LEAVE = 0;

    final QZoneUploadPhotoActivity activity;
    final ActionSheet sheet;

    public UploadPhotoExitSheetListener(QZoneUploadPhotoActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        if (which == BUTTON_LEAVE) {
            QZoneUploadPhotoActivity.accessReportCancel(activity);
            activity.finish();
        }
    }
}
