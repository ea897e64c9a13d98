package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.widget.ActionSheet;

/**
 * Buttons of the add-photo sheet, in the order of the footer entries: the first uploads photos
 * (type 1), the second the other upload entry (type 4).
 */
public class PhotoSheetItemListener implements ActionSheet.OnButtonClickListener {
    final QzoneTroopAlbumViewPhotoActivity activity;
    final ActionSheet sheet;

    public PhotoSheetItemListener(QzoneTroopAlbumViewPhotoActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        if (which == 0) {
            this.activity.startUploadPhoto(1);
        } else if (which == 1) {
            this.activity.startUploadPhoto(4);
        }
        this.sheet.dismiss();
    }
}
