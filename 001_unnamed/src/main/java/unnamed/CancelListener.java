package unnamed;

import android.content.DialogInterface;

import com.syteria.Facade.ui.FacadeViewDialog;

/**
 * Cancelling a dialog. Made without an owner it is a "cancel" button that just closes its dialog;
 * made with a FacadeViewDialog it hears that dialog being cancelled (back key) and closes it the
 * way the dialog closes itself, giving the screen its status bar back.
 */
public class CancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final FacadeViewDialog facadeDialog;

    public CancelListener() {
        this.facadeDialog = null;
    }

    public CancelListener(FacadeViewDialog dialog) {
        this.facadeDialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (facadeDialog != null) {
            FacadeViewDialog.accessClearFlagAndDismiss(facadeDialog);
        } else {
            dialog.dismiss();
        }
    }
}
