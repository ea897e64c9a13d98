package unnamed;

import android.view.View;

import com.syteria.face.ui.QzoneMarkFaceActivity;

/**
 * "Cancel" of the face tagging screen: leaves without returning tags.
 */
public class MarkFaceLeftButtonListener implements View.OnClickListener {
    final QzoneMarkFaceActivity activity;

    public MarkFaceLeftButtonListener(QzoneMarkFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneMarkFaceActivity.finishSelection(this.activity, false);
    }
}
