package unnamed;

import android.content.DialogInterface;

import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

/**
 * Cancel button of the cover store's prompt: closes the dialog and stays in the store.
 */
public class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    final QZoneCoverStoreThirdTabActivity activity;

    public ConfirmDialogNegativeListener(QZoneCoverStoreThirdTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
