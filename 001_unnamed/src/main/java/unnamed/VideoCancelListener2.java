/*
 * Dialog cancel listener that finishes the QzoneAdaptVideoActivity. Dismissing the dialog with
 * back or an outside touch therefore also closes the activity behind it.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class VideoCancelListener2 implements DialogInterface.OnCancelListener
{
    final QzoneAdaptVideoActivity activity;

    public VideoCancelListener2(QzoneAdaptVideoActivity activity)
    {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            // The MobileQQ class is looked up only when the flag is set.
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnuuYH9cUUo4DeUaRakZBJAqp5feDUlEtVvWePUscf3mKaO7AEk2mhPWiGWSOS3TyG7AN2/F2UKFCJ9Kk9daZRdrcaQJjH3xfFzx8JxDidgrsYqvUmIrXsLWaKhLmh8LGinV4KzCaPo15Gw==");
        // The activity finishes whatever the dialog argument is; the argument is not read.
        activity.finish();
    }
}
