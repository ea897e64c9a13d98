package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.tencent.widget.ActionSheet;

/**
 * The "add photo" cell of the cover photo wall: offers taking a photo or picking one from the
 * user's albums (single pick, answered as request REQUEST_SELECT_PHOTO with the photo's path). The
 * sheet is made once and kept on the screen.
 */
public class AddPhotoClickListener implements View.OnClickListener, ActionSheet.OnButtonClickListener {
    /** Album screen mode that picks one photo. */
    private static final int ALBUM_SINGLE_SELECT = 2;
    private static final int BUTTON_CAMERA = 0;
    private static final int BUTTON_ALBUM = 1;

    final QzoneCoverPhotoWallActivity activity;

    public AddPhotoClickListener(QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionSheet sheet = QzoneCoverPhotoWallActivity.getCoverActionSheet(activity);
        if (sheet == null) {
            sheet = ActionSheet.create(activity);
            sheet.addButton("拍照");
            sheet.addButton("从相册选择");
            sheet.addCancelButton("取消");
            sheet.setOnButtonClickListener(this);
            QzoneCoverPhotoWallActivity.setCoverActionSheet(activity, sheet);
        }
        sheet.show();
    }

    @Override
    public void OnClick(View view, int which) {
        ActionSheet sheet = QzoneCoverPhotoWallActivity.getCoverActionSheet(activity);
        if (sheet != null) {
            sheet.dismiss();
        }
        if (which == BUTTON_CAMERA) {
            QzoneCoverPhotoWallActivity.openCameraFrom(activity);
        } else if (which == BUTTON_ALBUM) {
            Intent intent = IntentFactory.createPersonalAlbumSelectIntent(activity, "选择照片", ALBUM_SINGLE_SELECT);
            activity.startActivityForResult(intent, QzoneCoverPhotoWallActivity.REQUEST_SELECT_PHOTO);
        }
    }
}
