package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.share.ThirdPartShareLogic;

/**
 * The buttons of a third-party share's result dialog. The left one ("back to the app") ends the
 * share with its result and returns to the sharing app. The right one stays here after a success
 * (the dialog just closes); after a failure it gives up and returns a cancelled share.
 */
public class ShareResultButtonListener implements DialogInterface.OnClickListener {
    final ThirdPartShareLogic logic;
    final boolean success;
    final Activity activity;
    final String appName;

    public ShareResultButtonListener(ThirdPartShareLogic logic, boolean success, Activity activity, String appName) {
        this.logic = logic;
        this.success = success;
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.logic.finishWithResult();
            if (this.activity != null && !this.activity.isFinishing()) {
                this.activity.finish();
            }
        } else if (this.success) {
            this.logic.dismissResultDialog();
        } else {
            this.logic.cancelAndFinish();
        }
    }
}
