package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;

/**
 * One click listener shared by several views of a screen, telling them apart by view id.
 * <p>
 * On the facade dialog: the left arrow leaves the visited home (its screen finishes with the
 * dialog); the right arrow and the picture itself close the dialog and show the home beneath.
 * On the cover store's first tab: the header entries (local photo, album, widget settings and the
 * empty view) do what their own listeners do.
 */
public class ViewClickListener implements View.OnClickListener {
    final FacadeViewDialog dialog;
    final QZoneCoverStoreFirstTabActivity coverStore;

    public ViewClickListener(FacadeViewDialog dialog) {
        this.dialog = dialog;
        this.coverStore = null;
    }

    public ViewClickListener(QZoneCoverStoreFirstTabActivity coverStore) {
        this.dialog = null;
        this.coverStore = coverStore;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (dialog != null) {
            if (v.getId() == com.syteria.R.id.skip_pic_button) {
                FacadeViewDialog.accessFinishActivityAndDismiss(dialog);
            } else {
                FacadeViewDialog.accessClearFlagAndDismiss(dialog);
            }
        } else if (coverStore != null) {
            switch (v.getId()) {
                case 2131299473:
                    new LocalPhotoClickListener(coverStore).onClick(v);
                    break;
                case 2131299477:
                    new QzoneAlbumClickListener(coverStore).onClick(v);
                    break;
                case 2131299481:
                    new OpenWidgetSettingClickListener(coverStore).onClick(v);
                    break;
                case 2131299485:
                    new EmptyViewClickListener(coverStore).onClick(v);
                    break;
                default:
                    break;
            }
        }
    }
}
