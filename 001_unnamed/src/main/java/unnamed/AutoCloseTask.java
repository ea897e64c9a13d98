package unnamed;

import com.syteria.Facade.ui.FacadeViewDialog;

/**
 * Posted 3 s after a FacadeViewDialog shows the facade: closes the dialog by itself if it is still
 * open, giving the screen its status bar back.
 */
public class AutoCloseTask implements Runnable {
    final FacadeViewDialog dialog;

    public AutoCloseTask(FacadeViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            FacadeViewDialog.accessClearFlagAndDismiss(dialog);
        }
    }
}
