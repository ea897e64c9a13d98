package unnamed;

import android.content.DialogInterface;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * Cancel button of the cover setting screen's leave dialog: closes the dialog and stays.
 */
public class CoverExitDialogNegativeListener implements DialogInterface.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverExitDialogNegativeListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
