package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.widget.ActionSheet;

/**
 * Buttons of the album manage sheet. Its entries are optional, so the clicked one is told by its
 * text: "edit album" opens the album editor (request 18, which closes the screen when the album
 * was deleted), "manage photos" enters select mode.
 */
public class ManageSheetItemListener implements ActionSheet.OnButtonClickListener {
    final QzoneTroopAlbumViewPhotoActivity activity;
    final ActionSheet sheet;

    public ManageSheetItemListener(QzoneTroopAlbumViewPhotoActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        String text = this.sheet.getButtonText(which);
        if (this.activity.getString(2131365310).equals(text)) {
            Intent intent = new Intent(this.activity, QZoneQunEditAlbumActivity.class);
            intent.putExtra(QZoneQunEditAlbumActivity.KEY_TYPE_SRC, QZoneQunEditAlbumActivity.TYPE_EDIT);
            intent.putExtra("key_qun_id", this.activity.troopId);
            intent.putExtra(QZoneQunEditAlbumActivity.KEY_ALBUM_ID, this.activity.albumId);
            intent.putExtra(QZoneQunEditAlbumActivity.KEY_ALBUM_NAME, this.activity.albumName);
            intent.putExtra(QZoneQunEditAlbumActivity.KEY_ALBUM_DESC, this.activity.albumDesc);
            this.activity.startActivityForResult(intent, QzoneTroopAlbumViewPhotoActivity.REQUEST_CODE_EDIT);
        } else if (this.activity.getString(2131365311).equals(text)) {
            this.activity.enterSelectMode();
        }
        this.sheet.dismiss();
    }
}
