/*
 * Resets the current account's unread value, keyed by its number with 5 appended, to 0. It then
 * sends the clean-unread broadcast for 5.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.util.broadcast.BroadcastManager;

import cooperation.qzone.LocalMultiProcConfig;

public final class UnreadCountRunnable implements Runnable {
    @Override
    public void run() {
        LocalMultiProcConfig.putLong("QZONE_UNREAD", LoginData.getInstance().getUinString() + "5", 0L);
        BroadcastManager.getInstance().sendCleanUnreadCountBroadcast(5);
    }
}
