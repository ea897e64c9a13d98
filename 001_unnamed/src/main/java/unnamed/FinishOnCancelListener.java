/*
 * Closes the video activity when its dialog is cancelled, so cancelling the dialog also leaves
 * that screen. The dialog that is passed in is not used; only the activity captured at
 * construction is finished.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final QzoneAdaptVideoActivity activity;

    public FinishOnCancelListener(QzoneAdaptVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnuuYH9cUUo4DeUaRakZBJAqp5feDUlEtVvWePUscf3mKaO7AEk2mhPWiGWSOS3TyG7AN2/F2UKFCJ9Kk9daZRdrcaQJjH3xfFzx8JxDidgrsYqvUmIrXsLWaKhLmh8LGinV4KzCaPo15Gw==", 1);
        this.activity.finish();
    }
}
