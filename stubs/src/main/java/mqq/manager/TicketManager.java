// Stand-in for the host messenger app's ticket manager (mqq.manager.TicketManager).
package mqq.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import mqq.app.AppRuntime;
import mqq.app.TicketManagerListener;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * Hands out the sign-in tickets of the runtime's account. The host has no sign-in service here: it
 * holds no keys, so every key asked for is empty and an asynchronous ticket request fails; only the
 * signed-in account has an A2 ticket, a placeholder made from the account, which the upload stand-in
 * takes as it is.
 */
public class TicketManager implements Manager {
    /** Error code of a ticket request the host cannot serve. */
    public static final int ERROR_NO_TICKET = -1;

    private final AppRuntime runtime;
    private final List<TicketManagerListener> listeners = new ArrayList<TicketManagerListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TicketManager(AppRuntime runtime) {
        this.runtime = runtime;
    }

    /** Adds a listener told when the tickets are refreshed. */
    public void registTicketManagerListener(TicketManagerListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregistTicketManagerListener(TicketManagerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * The pskeys of the domains for the account. The host holds none, so this returns null and the
     * promise is told, on the main thread, that the request failed.
     */
    public Ticket GetPskey(String account, long appId, String[] domains, final WtTicketPromise promise) {
        if (promise != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    promise.Failed(new ErrMsg(ERROR_NO_TICKET, "no ticket for this account"));
                }
            });
        }
        return null;
    }

    /** The skey of the account; empty, as the host holds none. */
    public String getSkey(String account) {
        return "";
    }

    /** The pskey of the account for a domain; empty, as the host holds none. */
    public String getPskey(String account, String domain) {
        return "";
    }

    /** The A2 ticket of the account: a placeholder for the runtime's signed-in account, else empty. */
    public String getA2(String account) {
        if (account == null || runtime == null || !account.equals(runtime.getAccount())) {
            return "";
        }
        return "a2" + account;
    }

    /** The vkey of the account; empty, as the host holds none. */
    public String getVkey(String account) {
        return "";
    }

    @Override
    public void onDestroy() {
        synchronized (listeners) {
            listeners.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }
}
