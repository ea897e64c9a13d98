/*
 * Forwards a DoubleClickAbleView's taps to a CustomListViewActivity. A double tap runs the
 * activity's retry handler, and a single tap goes to its long-click hook, whose result decides
 * whether the tap is consumed. Each callback first writes an encoded log entry.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.DoubleClickAbleView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityDoubleClickListener implements DoubleClickAbleView.OnDoubleClickListener {
    final CustomListViewActivity activity;

    public ActivityDoubleClickListener(CustomListViewActivity activity) {
        this.activity = activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onDoubleClick(View paramView) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baEstUSIB2rlXs13f4WIb4lFZDuFsgR3r8A/v2M9LygSU/Vmaa5ktLxmr/IR9Msi1NKSVjWr55V/IT0v//JkIqyCe2njSxYSRk=");
        // A double tap counts as a retry on the same view that was tapped.
        activity.onRetryClick(paramView);
    }
    @Override
    public boolean onSingleClick(View paramView) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baEstUSIB2rlXs13f4WIb4lFZDuFsgR3r8A/v2M9LygSU/Vmaa5ktLxmr/IR9Msi1P2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=");
        // The activity's view hook alone decides whether the single tap is consumed.
        return activity.onViewLongClick(paramView);
    }
}
