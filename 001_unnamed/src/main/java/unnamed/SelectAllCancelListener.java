/*
 * Counterpart of SelectAllConfirmListener: it takes the same select-all listener but, unlike the
 * confirm button, never calls enterEditMode.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * "Save all times?" cancelled: the dialog closes and nothing changes.
 */
public class SelectAllCancelListener implements DialogInterface.OnClickListener {
    final BasePhotoModelController.PhotoSelectAllClickListener listener;

    public SelectAllCancelListener(BasePhotoModelController.PhotoSelectAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which value is ignored, so any button wired to this listener only closes the dialog.
        dialog.dismiss();
    }
}
