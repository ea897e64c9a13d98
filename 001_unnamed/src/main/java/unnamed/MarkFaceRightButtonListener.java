package unnamed;

import android.view.View;

import com.syteria.face.ui.QzoneMarkFaceActivity;

/**
 * "Done" of the face tagging screen: when the tags pass the screen's checks (no friend twice, none
 * already tagged on the photo, at least one), the tagged faces are returned.
 */
public class MarkFaceRightButtonListener implements View.OnClickListener {
    final QzoneMarkFaceActivity activity;

    public MarkFaceRightButtonListener(QzoneMarkFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QzoneMarkFaceActivity.checkSelection(this.activity)) {
            QzoneMarkFaceActivity.finishSelection(this.activity, true);
        }
    }
}
