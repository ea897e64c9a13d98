package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailPlusActionDialog;

/**
 * A button of the feed detail's "more" sheet: the sheet closes and the dialog performs the
 * action the button stands for (its view id: edit, delete, permission, forward, report, ...).
 */
public class FeedDetailPlusActionItemClickListener implements View.OnClickListener {

    final FeedDetailPlusActionDialog dialog;

    public FeedDetailPlusActionItemClickListener(FeedDetailPlusActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.sheetDialog != null && this.dialog.sheetDialog.isShowing()) {
            this.dialog.sheetDialog.dismiss();
        }
        FeedDetailPlusActionDialog.callHandleAction(this.dialog, v.getId());
    }
}
