package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;

/**
 * The edit icon of the signature (description) screen: a tap starts editing it, with the cursor at the end of the text and the keyboard up.
 */
public class EditIconClickListener implements View.OnClickListener {

    final QZoneDescriptionSettingVip activity;

    public EditIconClickListener(QZoneDescriptionSettingVip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText edit = QZoneDescriptionSettingVip.getDescEdit(this.activity);
        if (edit == null) {
            return;
        }
        edit.setVisibility(View.VISIBLE);
        edit.requestFocus();
        edit.setSelection(edit.getText().length());
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
