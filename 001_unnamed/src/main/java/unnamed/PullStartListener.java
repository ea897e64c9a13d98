package unnamed;

import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.widget.PullToRefreshBase.OnPullStartListener;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullStartListener implements PullToRefreshBase.OnPullStartListener {
    final CustomListViewActivity activity;

    public PullStartListener(CustomListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStart() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baEstUSIB2rlXs13f4WIb4lFZDuFsgR3r+9gI1Ohm3YajlvnSgJz5jgc5+ocZg1z3jMELPOpdyVb4VyWleYklR/JM6TyaWVtI6bs7A1hQcbPBlEEbuSkPOOc5+ocZg1z3gcLBv2FlddJA==", 1);
        // Starting a pull refreshes the last-updated label. The empty varargs array passes no
        // explicit timestamp.
        this.activity.setLastUpdateTime(new long[0]);
    }
}
