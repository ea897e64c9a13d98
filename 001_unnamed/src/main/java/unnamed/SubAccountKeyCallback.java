package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.account.LoginTicketManager;
import com.syteria.util.QZLog;

import mqq.observer.AccountObserver;

/**
 * Hears the host's answer for the account's key: a key that came back becomes the login ticket,
 * a failure leaves the ticket empty.
 */
public class SubAccountKeyCallback extends AccountObserver {
    private static final String TAG = "SubAccountKeyCallback";

    final LoginTicketManager manager;

    public SubAccountKeyCallback(LoginTicketManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGetSubAccountKey(boolean isSuccess, String mainAccount, String subAccount, String key) {
        super.onGetSubAccountKey(isSuccess, mainAccount, subAccount, key);
        if (isSuccess && !TextUtils.isEmpty(key)) {
            LoginData.getInstance().setTicket(key);
        } else {
            QZLog.w(TAG, "no key for account " + subAccount);
            LoginData.getInstance().setTicket(null);
        }
    }
}
