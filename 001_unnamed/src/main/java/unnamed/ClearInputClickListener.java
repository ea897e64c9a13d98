package unnamed;

import android.view.View;
import android.widget.EditText;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * The clear icon of the phone label input: empties the input and keeps it focused for typing.
 */
public class ClearInputClickListener implements View.OnClickListener {
    final QzonePhoneLabelSetting activity;

    public ClearInputClickListener(QzonePhoneLabelSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText input = QzonePhoneLabelSetting.accessInputEdit(activity);
        if (input != null) {
            input.setText("");
            input.requestFocus();
        }
    }
}
