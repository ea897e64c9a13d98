package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.share.ThirdPartShareLogic;

import mqq.app.AppRuntime;

/**
 * The "shared for another account" dialog was cancelled (back key): the share is given up and a
 * failed share returned to the calling app.
 */
public class LoginDialogCancelListener implements DialogInterface.OnCancelListener {
    final ThirdPartShareLogic logic;
    final AppRuntime runtime;
    final Activity activity;

    public LoginDialogCancelListener(ThirdPartShareLogic logic, AppRuntime runtime, Activity activity) {
        this.logic = logic;
        this.runtime = runtime;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ThirdPartShareLogic.setLoginDialog(this.logic, null);
        this.logic.cancelAndFinish();
    }
}
