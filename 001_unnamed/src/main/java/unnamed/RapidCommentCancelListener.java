/*
 * Click listener that closes the rapid comment activity without setting a result. The caller
 * therefore gets whatever result was set earlier, which by default is RESULT_CANCELED.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneRapidCommentActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RapidCommentCancelListener implements View.OnClickListener
{
    final QZoneRapidCommentActivity activity;

    public RapidCommentCancelListener(QZoneRapidCommentActivity activity)
    {
        this.activity = activity;
        // The MobileQQ reference is taken only under the static flag.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutN1ODwYB3pdCax18CLoL2NA8xjGCmp/zb4SVTQ8Bpig8ox5+0UpFgkh7ZscenbahRfCwZmZY45j80B1il+eZ4g");
        // No intent or result is set here, unlike RapidCommentConfirmListener.
        activity.finish();
    }
}
