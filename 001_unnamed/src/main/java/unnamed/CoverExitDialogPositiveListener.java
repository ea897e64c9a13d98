package unnamed;

import android.content.DialogInterface;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * Confirm button of the cover setting screen's leave dialog: closes the dialog and the screen.
 */
public class CoverExitDialogPositiveListener implements DialogInterface.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverExitDialogPositiveListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
