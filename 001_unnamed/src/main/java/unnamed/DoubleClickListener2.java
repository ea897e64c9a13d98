package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.widget.DoubleClickAbleView.OnDoubleClickListener;
import com.syteria.widget.DoubleClickAbleView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Forwards both callbacks to the list activity: a double click runs its retry (a refresh of the
 * list), and the activity decides which single clicks are intercepted.
 */
public class DoubleClickListener2 implements DoubleClickAbleView.OnDoubleClickListener {
    final CustomListViewActivity activity;

    public DoubleClickListener2(CustomListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(8)
    public void onDoubleClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baEstUSIB2rlXs13f4WIb4lFZDuFsgR3r8A/v2M9LygSU/Vmaa5ktLxmr/IR9Msi1NKSVjWr55V/IT0v//JkIqyCe2njSxYSRk=", 1);
        this.activity.onRetryClick(view);
    }

    @Override
    public boolean onSingleClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baEstUSIB2rlXs13f4WIb4lFZDuFsgR3r8A/v2M9LygSU/Vmaa5ktLxmr/IR9Msi1P2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 1);
        return this.activity.onViewLongClick(view);
    }
}
