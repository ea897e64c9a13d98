package unnamed;

import android.content.DialogInterface;

/**
 * The OK button of the camera's "no storage" notice: the notice closes; nothing is taken or
 * saved while there is no storage.
 */
public class StorageDialogListener implements DialogInterface.OnClickListener {
    public StorageDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
