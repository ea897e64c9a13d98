package unnamed;

import android.content.DialogInterface;

/**
 * The button of the camera service's "the camera could not be started" dialog: closes the dialog.
 */
public class CaptureErrorDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
