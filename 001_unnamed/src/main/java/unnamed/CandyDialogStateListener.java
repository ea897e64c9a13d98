package unnamed;

import com.syteria.widget.overlayview.CandyDialog;
import com.syteria.widget.overlayview.CandyView;

/**
 * Follows the candy animation inside the festival dialog: once the candies have all fallen the
 * dialog closes itself.
 */
public class CandyDialogStateListener implements CandyView.OnStateChangeListener {
    final CandyDialog dialog;

    public CandyDialogStateListener(CandyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShown() {
        // The dialog is already showing when the animation starts.
    }

    @Override
    public void onHidden() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        CandyDialog.dismissCandy(dialog);
    }
}
