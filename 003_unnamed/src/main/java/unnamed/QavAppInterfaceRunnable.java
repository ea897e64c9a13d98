package unnamed;

import android.text.TextUtils;

import com.tencent.qav.app.QavAppInterface;
import com.tencent.qav.log.AVLog;

/**
 * Background part of the video runtime's start: builds the entity store factory of the logged-in
 * account off the main thread, so the first store user does not pay for it.
 */
public class QavAppInterfaceRunnable implements Runnable
{
    private static final String TAG = "QavAppInterface";
    final QavAppInterface app;
    
    public QavAppInterfaceRunnable(final QavAppInterface app) {
        this.app = app;
    }
    
    @Override
    public void run() {
        final String account = this.app.getAccountId();
        // Without an account there is no store to open.
        if (TextUtils.isEmpty((CharSequence)account)) {
            AVLog.w(TAG, "no account, entity store not prepared");
            return;
        }
        try {
            this.app.getEntityManagerFactory(account);
        }
        catch (RuntimeException e) {
            AVLog.e(TAG, "prepare entity store failed", e);
        }
    }
}
