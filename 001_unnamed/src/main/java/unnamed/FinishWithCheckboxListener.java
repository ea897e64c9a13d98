/*
 * A dialog button listener for the notification activity. It closes the activity and then stores,
 * through MemoryManager, whether the dialog's checkbox is ticked. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.syteria.app.MemoryManager;
import com.syteria.common.activities.NotificationActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FinishWithCheckboxListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;
    final CheckBox checkBox;

    public FinishWithCheckboxListener(NotificationActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusNDuf5Po1Wg/gPJbD+S7rIH7ERHRYQQ4+3Yilt5aydrS3tt4Afzr/n+gawckcc5mc2Vs+4wQ9MaMQEp00D2mQ7oTOGwDFuM7XYyIHypAczGDgFvENk8kND1enClzQvP9SZ32twH+zD+7DpYxxhg0FdLsIarWCOlUc=", 1);
        this.activity.finish();
        // The checkbox is read at click time, so the stored value is the state shown when the
        // button was pressed.
        MemoryManager.saveCheckState(this.checkBox.isChecked());
    }
}
