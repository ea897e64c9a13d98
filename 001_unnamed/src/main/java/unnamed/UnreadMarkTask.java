/*
 * Task that resets a stored unread counter to zero for the logged-in account, then sends a
 * clean-unread-count broadcast with argument 1.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UnreadMarkTask implements Runnable {
    final QZoneMyFeedActivity activity;

    public UnreadMarkTask(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiGAorqm+S7EHmpwzv0Ib4/VAZUUkVqrwEqzksvY6eWcPwM4OmVG8AAkF18aSiMvbm5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQGRwmSI8/BFw==",
                1);
        // The key is the account uin with "1" appended as text, so uin 12345 gives "123451".
        LocalConfig.putLong("QZONE_UNREAD", LoginData.getInstance().getUin() + "1", 0L);
        BroadcastManager.getInstance().sendCleanUnreadCountBroadcast(1);
    }
}
