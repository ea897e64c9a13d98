package unnamed;

import android.os.Bundle;

import com.tencent.qqconnect.wtlogin.LoginHelper;

import mqq.observer.SSOAccountObserver;

/**
 * Answer of the host to the login helper's password-free ticket request: the ticket or the error
 * is passed to the helper's callback, when it has one.
 */
public class LoginSsoObserver extends SSOAccountObserver {
    final LoginHelper helper;

    public LoginSsoObserver(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetTicketNoPasswd(String account, byte[] ticket, long expireTime, Bundle data) {
        if (this.helper.callback != null) {
            this.helper.callback.onTicketReceived(account, ticket);
        }
    }

    @Override
    public void onFailed(String account, int errorCode, Bundle data) {
        if (this.helper.callback != null) {
            this.helper.callback.onTicketFailed(account, errorCode);
        }
    }
}
