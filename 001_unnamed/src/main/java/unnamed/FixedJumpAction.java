package unnamed;

import com.syteria.Facade.ui.FacadeViewDialog;

/**
 * Given to the dialog's FacadeView as its fixed jump: once the view has jumped by scheme, the
 * host activity is finished and the dialog closed.
 */
public class FixedJumpAction implements Runnable {
    final FacadeViewDialog dialog;

    public FixedJumpAction(FacadeViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        FacadeViewDialog.accessFinishActivityAndDismiss(dialog);
    }
}
