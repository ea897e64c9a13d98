package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.share.ThirdPartShareLogic;

import mqq.app.AppRuntime;

/**
 * Buttons of the "shared for another account" dialog of a share from another app: the positive
 * button goes on to the share preview with the account logged in here; the negative one gives up
 * and returns a failed share to the calling app.
 */
public class LoginDialogListener implements DialogInterface.OnClickListener {
    final ThirdPartShareLogic logic;
    final AppRuntime runtime;
    final Activity activity;

    public LoginDialogListener(ThirdPartShareLogic logic, AppRuntime runtime, Activity activity) {
        this.logic = logic;
        this.runtime = runtime;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ThirdPartShareLogic.setLoginDialog(this.logic, null);
        if (which == DialogInterface.BUTTON_POSITIVE && this.runtime != null && this.runtime.isLogin()) {
            this.logic.startQzoneShare(false);
        } else {
            this.logic.cancelAndFinish();
        }
    }
}
