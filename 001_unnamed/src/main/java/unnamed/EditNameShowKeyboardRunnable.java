package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;

/**
 * Posted 300 ms after the share album's rename box asked for focus: when the box got it, the
 * keyboard is brought up for it.
 */
public class EditNameShowKeyboardRunnable implements Runnable {

    final QZoneShareAlbumEditName activity;

    final boolean focused;

    public EditNameShowKeyboardRunnable(QZoneShareAlbumEditName activity, boolean focused) {
        this.activity = activity;
        this.focused = focused;
    }

    @Override
    public void run() {
        if (this.focused && !this.activity.isFinishing()) {
            this.activity.forceShowKeyboard();
        }
    }
}
