package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tencent.widget.ActionSheet;

/**
 * Keys on an ActionSheet: the back key closes the sheet with its animation instead of letting the
 * dialog vanish at once; the menu key closes it too.
 */
public class ActionSheetKeyListener implements DialogInterface.OnKeyListener {
    final ActionSheet sheet;

    public ActionSheetKeyListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            sheet.dismiss();
        }
        return true;
    }
}
