/*
 * Clears a stored unread counter, then broadcasts a clean-unread request with argument 1.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.util.broadcast.BroadcastManager;

import cooperation.qzone.LocalMultiProcConfig;

public class MyFeedUnreadRunnable implements Runnable {
    final QZoneMyFeedActivity activity;

    public MyFeedUnreadRunnable(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The key is the uin with "1" appended as text, so a uin of 12345 gives "123451", and its
        // value is set to 0.
        LocalMultiProcConfig.putLong("QZONE_UNREAD", LoginData.getInstance().getUin() + "1", 0L);
        BroadcastManager.getInstance().sendCleanUnreadCountBroadcast(1);
    }
}
