package unnamed;

import android.view.View;

import com.tencent.widget.ActionSheet;

/**
 * Tap on the dimmed area around an ActionSheet, or on its cancel button: closes the sheet with its
 * animation.
 */
public class ActionSheetOutsideClickListener implements View.OnClickListener {
    final ActionSheet sheet;

    public ActionSheetOutsideClickListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
