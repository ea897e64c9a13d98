package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * "Save all times?" confirmed: the dialog closes and the photo list enters its edit mode, where
 * the photos show their upload times to be saved as shoot times.
 */
public class SelectAllConfirmListener implements DialogInterface.OnClickListener {
    final BasePhotoModelController.PhotoSelectAllClickListener listener;

    public SelectAllConfirmListener(BasePhotoModelController.PhotoSelectAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.listener.controller.enterEditMode();
    }
}
