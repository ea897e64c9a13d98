package unnamed;

import android.widget.EditText;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * Posted once the phone label screen's views exist: the custom text saved before goes back into
 * the box (cursor at its end), and the character counter and the label preview are brought up to
 * date.
 */
public class InitDelayRunnable implements Runnable {

    final QzonePhoneLabelSetting setting;

    public InitDelayRunnable(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        String memo = QzonePhoneLabelSetting.accessDiyMemo(this.setting);
        EditText edit = QzonePhoneLabelSetting.accessInputEdit(this.setting);
        if (edit != null && memo != null) {
            edit.setText(memo);
            edit.setSelection(edit.getText().length());
        }
        QzonePhoneLabelSetting.accessUpdateCounter(this.setting, memo != null ? memo : "");
        QzonePhoneLabelSetting.accessSetTip(this.setting, QzonePhoneLabelSetting.accessBuildLabelText(this.setting));
    }
}
