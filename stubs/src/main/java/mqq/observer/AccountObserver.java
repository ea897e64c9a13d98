// Stand-in for the host messenger app's account observer (mqq.observer.AccountObserver).
package mqq.observer;

/**
 * Gets the answers to account requests (key refreshes). Each callback is a hook that a subclass
 * overrides for the answers it waits for; the base ignores the answer.
 */
public class AccountObserver {
    /** A new skey, or null when the refresh was refused. */
    public void onUpdateSKey(String newSkey, String oldSkey) {
    }

    /** A new sid, or null when the refresh was refused. */
    public void onUpdateSid(String sid) {
    }

    /** The key of a sub-account, or success false and a null key when it was refused. */
    public void onGetSubAccountKey(boolean isSuccess, String mainAccount, String subAccount, String key) {
    }
}
