package unnamed;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;

/**
 * Shows the keyboard for the album name field once its focus request has taken effect. When the
 * focus request had not given the field focus yet, focus is asked for again first.
 */
public class ShowKeyboardRunnable implements Runnable {
    final QZoneNewShareAlbumActivity activity;
    final boolean focusWorked;

    public ShowKeyboardRunnable(QZoneNewShareAlbumActivity activity, boolean focusWorked) {
        this.activity = activity;
        this.focusWorked = focusWorked;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        if (!this.focusWorked && this.activity.albumNameEdit != null) {
            this.activity.albumNameEdit.requestFocus();
        }
        this.activity.showKeyboard();
    }
}
