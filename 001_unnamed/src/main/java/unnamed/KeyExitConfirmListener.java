package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * "Leave" in the unsaved-changes dialog opened by the back key: drops the changes, hides the
 * keyboard and closes the phone label screen.
 */
public class KeyExitConfirmListener implements DialogInterface.OnClickListener {
    final QzonePhoneLabelSetting setting;

    public KeyExitConfirmListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EditText input = QzonePhoneLabelSetting.accessInputEdit(this.setting);
        if (this.setting.inputMethodManager != null && input != null) {
            this.setting.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        this.setting.finish();
    }
}
