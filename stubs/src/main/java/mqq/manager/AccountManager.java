// Stand-in for the host messenger app's account manager (mqq.manager.AccountManager).
package mqq.manager;

import android.os.Handler;
import android.os.Looper;

import mqq.app.AppRuntime;
import mqq.observer.AccountObserver;

/**
 * Refreshes the sign-in keys of the runtime's account. The host has no sign-in service here, so
 * every refresh is answered, on the main thread, with no key.
 */
public class AccountManager implements Manager {
    private final AppRuntime runtime;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AccountManager(AppRuntime runtime) {
        this.runtime = runtime;
    }

    /** Asks for a new skey; the observer gets {@code onUpdateSKey(null, null)}. */
    public void updateSKey(final AccountObserver observer) {
        if (observer == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                observer.onUpdateSKey(null, null);
            }
        });
    }

    /** Asks for a new sid; the observer gets {@code onUpdateSid(null)}. */
    public void updateSid(final AccountObserver observer) {
        if (observer == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                observer.onUpdateSid(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
