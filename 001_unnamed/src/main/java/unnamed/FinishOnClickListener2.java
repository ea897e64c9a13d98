/*
 * Closes the notification activity when a button of its dialog is pressed. The button index is
 * ignored, so every button given this listener ends the activity in the same way.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.NotificationActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public FinishOnClickListener2(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusNDuf5Po1Wg/gPJbD+S7rIH7ERHRYQQ4+3Yilt5aydrS3tt4Afzr/n+gawckcc5mc2Vs+4wQ9MaMQEp00D2mQ7oTOGwDFuM7XYyIHypAczGDgFvENk8kND1enClzQvP9SZ32twH+zD+4ieg2I4Du1TLsIarWCOlUc=", 1);
        this.activity.finish();
    }
}
