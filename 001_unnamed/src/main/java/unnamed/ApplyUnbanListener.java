package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.syteria.util.CreditLevelMonitor;

/**
 * "Apply to lift the ban" in the dialog shown when the user is banned from posting: closes the
 * dialog and opens the account's appeal page.
 */
public class ApplyUnbanListener implements DialogInterface.OnClickListener {
    final Context context;

    public ApplyUnbanListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CreditLevelMonitor.getInstance().showAppeal(context, false);
    }
}
