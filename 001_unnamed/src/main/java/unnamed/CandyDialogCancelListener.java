package unnamed;

import android.content.DialogInterface;

import com.syteria.widget.overlayview.CandyDialog;

/**
 * The festival candy dialog being cancelled (back key): the animation stops and the dialog resets.
 */
public class CandyDialogCancelListener implements DialogInterface.OnCancelListener {
    final CandyDialog dialog;

    public CandyDialogCancelListener(CandyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        dialog.hideCandy();
    }
}
