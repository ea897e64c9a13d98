package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.album.ui.controller.SingleModelController;

/**
 * The loading dialog of the single-pick page cannot be cancelled, so back is handled here: it
 * closes the dialog and leaves the page. Other keys go on as usual.
 */
public class SingleModelDialogKeyListener implements DialogInterface.OnKeyListener {
    final SingleModelController controller;

    public SingleModelDialogKeyListener(SingleModelController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            this.controller.finishActivity();
        }
        return true;
    }
}
