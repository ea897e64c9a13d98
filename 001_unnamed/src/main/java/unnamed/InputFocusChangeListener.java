package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * Focus of the custom label box on the phone label screen: with focus the keyboard comes up and
 * the clear button shows while there is text; without focus the clear button hides.
 */
public class InputFocusChangeListener implements View.OnFocusChangeListener {

    final QzonePhoneLabelSetting setting;

    public InputFocusChangeListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText edit = QzonePhoneLabelSetting.accessInputEdit(this.setting);
        ImageView clear = QzonePhoneLabelSetting.accessClearView(this.setting);
        boolean hasText = edit != null && edit.getText().toString().trim().length() > 0;
        if (clear != null) {
            clear.setVisibility(hasFocus && hasText ? View.VISIBLE : View.INVISIBLE);
        }
        if (hasFocus) {
            QzonePhoneLabelSetting.accessToggleInputBoard(this.setting, true);
        }
    }
}
