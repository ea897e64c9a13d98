package unnamed;

import android.view.View;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * The "save" button of the phone label screen: the chosen label (and typed memo) is saved, which
 * returns it to the caller (the screen then closes) or uploads it; with nothing chosen the screen
 * stays open.
 */
public class SaveClickListener implements View.OnClickListener {
    final QzonePhoneLabelSetting setting;

    public SaveClickListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        QzonePhoneLabelSetting.accessToggleInputBoard(this.setting, false);
        boolean saved = QzonePhoneLabelSetting.accessSaveSelectedInfo(this.setting);
        // Opened from another screen, the label went back as the result and the screen closes;
        // opened from a scheme, it stays until the upload answers.
        if (saved && (this.setting.getIntent() == null
                || !this.setting.getIntent().getBooleanExtra(QzonePhoneLabelSetting.KEY_FROM_SCHEME, false))) {
            this.setting.finish();
        }
    }
}
