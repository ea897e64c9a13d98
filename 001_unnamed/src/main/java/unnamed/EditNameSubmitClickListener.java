package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;

/**
 * The submit button of the share album's rename screen: a non-blank name is sent to the server;
 * the answer goes to a rename result handler, which returns the new name and closes the screen,
 * or shows why it failed.
 */
public class EditNameSubmitClickListener implements View.OnClickListener {

    final QZoneShareAlbumEditName activity;

    public EditNameSubmitClickListener(QZoneShareAlbumEditName activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.editText == null) {
            return;
        }
        String name = this.activity.editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        QZoneShareAlbumService.getInstance().editAlbumName(new EditNameResultHandler(this.activity), this.activity.albumId, name);
    }
}
