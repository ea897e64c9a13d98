/*
 * Finishes the video activity given to the constructor when the dialog is cancelled rather than
 * closed through a button.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.QzoneAdaptVideoActivity;

public class VideoCancelListener implements DialogInterface.OnCancelListener {
    final QzoneAdaptVideoActivity activity;

    public VideoCancelListener(QzoneAdaptVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
