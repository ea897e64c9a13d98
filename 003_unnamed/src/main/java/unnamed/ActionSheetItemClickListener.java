package unnamed;

import android.view.View;

import com.tencent.widget.ActionSheet;

/**
 * Tap on one of an ActionSheet's buttons. Each button view's id is its index in the order the
 * buttons were added; in radio mode the tapped button becomes the selected one. The sheet's
 * OnButtonClickListener hears the tap with that index.
 */
public class ActionSheetItemClickListener implements View.OnClickListener {
    final ActionSheet sheet;

    public ActionSheetItemClickListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        int which = v.getId();
        if (ActionSheet.isRadioMode(sheet)) {
            sheet.selectButton(which);
        }
        ActionSheet.OnButtonClickListener listener = ActionSheet.getButtonClickListener(sheet);
        if (listener != null) {
            listener.OnClick(v, which);
        }
    }
}
