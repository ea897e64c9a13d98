package unnamed;

import android.view.View;

import com.tencent.widget.ActionSheet;

/**
 * Tap on an ActionSheet's title row. The title row covers part of the dimmed area whose tap closes
 * the sheet; this listener takes the tap so that touching the title leaves the sheet open.
 */
public class ActionSheetTitleClickListener implements View.OnClickListener {
    final ActionSheet sheet;

    public ActionSheetTitleClickListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // Taken on purpose and nothing else happens: the title is not a button, and the tap must
        // not fall through to the dimmed area that closes the sheet.
    }
}
