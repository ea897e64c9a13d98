/*
 * Receives broadcasts that report a follow state change and mirrors it into the celebrity space
 * page. The new state goes into the activity's businessUserInfo, and the follow button is then
 * redrawn from it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FamousSpaceFollowReceiver
        extends BroadcastReceiver
{
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceFollowReceiver(QZoneFamousSpaceHomePageActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh82MNhSImis5L702sfvgUknntiBkMKeNii8p08L1al0majwUlcGu0Y5HNUi/10gQ1fQpWZr5rQ4OwzZqnS/ZT0qwAh3AhoWeftQ==");
        if ("JsCallNativeAction".equals(intent.getAction().toString()))
        {
            // The extra defaults to -1 when absent. Only 0 and 1 are accepted, so missing or other
            // values leave the state unchanged.
            int i = intent.getIntExtra("isconcern", -1);
            if ((i != 0) && (i != 1)) {
                return;
            }
            boolean bool = false;
            // 1 means followed and 0 means not followed.
            if (i == 1) {
                bool = true;
            }
            this.activity.businessUserInfo.isFollowed = bool;
            // The button is refreshed after the flag is set, so it reads the new value.
            QZoneFamousSpaceHomePageActivity.refreshFollowButton(this.activity, this.activity.businessUserInfo);
        }
    }
}
