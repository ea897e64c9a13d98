/*
 * Dialog key handler that closes the activity's menu popup while it is showing and consumes that
 * key event.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class KeyDismissListener implements DialogInterface.OnKeyListener {
    final QZonePublishMoodActivity activity;

    public KeyDismissListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK, which always passes through; any other key is consumed only
        // while the popup shows, e.g. the menu key with the popup open closes it and returns true.
        if (i == 4 || !this.activity.menuHelper.popup.isShowing()) {
            return false;
        }
        this.activity.menuHelper.popup.dismiss();
        return true;
    }
}
