package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * The "select" button of the shared album's photo management screen: enters selection mode (the
 * share and download bar appears), or leaves it, clearing the selection.
 */
public class TitleButtonListener implements View.OnClickListener {
    final QZoneSharePhotoManagementtActivity activity;

    public TitleButtonListener(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QZoneSharePhotoManagementtActivity.isSelecting(activity)) {
            QZoneSharePhotoManagementtActivity.clearSelection(activity);
            QZoneSharePhotoManagementtActivity.hideSelectionBar(activity);
        } else {
            QZoneSharePhotoManagementtActivity.showSelectionBar(activity);
        }
    }
}
