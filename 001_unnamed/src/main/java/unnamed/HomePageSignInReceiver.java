/*
 * Broadcast receiver bound to one home page activity. On a broadcast whose action is
 * "SignInSbumited", it sets the activity's state flag to true through setStateFlag. Broadcasts
 * with any other action change nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HomePageSignInReceiver extends BroadcastReceiver {

    final QzoneHomePageBaseActivity activity;
    
    public HomePageSignInReceiver(QzoneHomePageBaseActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI3u/vH6yWGCXNk5Z3N1wERJncNNvzdpMEALPEk95jrd4XPZqzuGq/ZQClZmvmtDg7DNmqdL9lPSrACHcCGhZ5+1");
        String s = intent.getAction();
        // The action must match this exact, case-sensitive spelling, for example "SignInSbumited"
        // and not "SignInSubmitted".
        if(s.equals("SignInSbumited"))
            QzoneHomePageBaseActivity.setStateFlag(activity, true);
    }

}
