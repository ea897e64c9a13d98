// Stand-in for the host messenger app's sign-in ticket observer (mqq.observer.SSOAccountObserver).
package mqq.observer;

import android.os.Bundle;

/** Gets the answer to a password-free sign-in ticket request; subclasses override the hooks. */
public class SSOAccountObserver {
    /** The ticket for the account. */
    public void onGetTicketNoPasswd(String account, byte[] ticket, long expireTime, Bundle data) {
    }

    /** The request failed with the error code. */
    public void onFailed(String account, int errorCode, Bundle data) {
    }
}
