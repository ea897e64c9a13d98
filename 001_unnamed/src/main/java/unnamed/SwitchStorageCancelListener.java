package unnamed;

import android.content.DialogInterface;

import com.syteria.video.activity.IdleState;

/**
 * "Not enough space: leave and record to the SD card?" declined: the dialog closes and the
 * recording stays as it is.
 */
public class SwitchStorageCancelListener implements DialogInterface.OnClickListener {
    final IdleState state;

    public SwitchStorageCancelListener(IdleState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
