package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.syteria.share.ThirdPartShareLogic;

/**
 * The failed third-party share's result dialog being cancelled (back key): the share ends with
 * its (failed) result handed back to the sharing app, and the screen closes.
 */
public class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final ThirdPartShareLogic logic;
    final Activity activity;

    public ActivityCancelListener(ThirdPartShareLogic logic, Activity activity) {
        this.logic = logic;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        logic.finishWithResult();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
