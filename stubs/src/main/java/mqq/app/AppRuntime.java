// Stand-in for the host messenger app's app runtime (mqq.app.AppRuntime).
package mqq.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qphone.base.remote.SimpleAccount;

import java.util.HashMap;
import java.util.Map;

import mqq.manager.AccountManager;
import mqq.manager.Manager;
import mqq.manager.TicketManager;
import mqq.observer.AccountObserver;
import mqq.observer.SSOAccountObserver;

/**
 * A runtime the host hands to a process: it belongs to one application and one account, owns the
 * account's managers and runs servlet requests for it. The host has no sign-in here: the account
 * it holds counts as the logged-in one, and requests for keys or tickets are answered as refused.
 */
public class AppRuntime {
    private static final String TAG = "AppRuntime";
    /** Id of the {@link AccountManager} in {@link #getManager(int)}. */
    public static final int ACCOUNT_MANAGER = 0;
    /** Id of the {@link TicketManager} in {@link #getManager(int)}. */
    public static final int TICKET_MANAGER = 2;
    /** Error code handed to observers when the host refuses a sign-in request. */
    public static final int ERROR_REFUSED = -1;

    private MobileQQ application;
    private String processName;
    private volatile String account;
    private final Map<Integer, Manager> managers = new HashMap<Integer, Manager>();
    private Handler mainHandler;

    public AppRuntime() {
    }

    /** Binds this runtime to its application, process and account (done by the host). */
    final void attach(MobileQQ app, String process, String accountName) {
        this.application = app;
        this.processName = process;
        if (accountName != null) {
            this.account = accountName;
        }
    }

    /** Binds a runtime that its own subclass builds for an application (see AppInterface). */
    protected final void attachApplication(MobileQQ app, String process) {
        this.application = app;
        this.processName = process;
    }

    public MobileQQ getApplication() {
        return application;
    }

    /** The account this runtime works for: its own, or else the application's current one. */
    public String getAccount() {
        String own = account;
        if (own == null && application != null) {
            own = application.getAccount();
        }
        return own;
    }

    /** The account as a number, 0 when there is none or it is not numeric. */
    public long getLongAccountUin() {
        String current = getAccount();
        if (TextUtils.isEmpty(current)) {
            return 0L;
        }
        try {
            return Long.parseLong(current);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True while the runtime holds an account. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccount());
    }

    /**
     * The manager registered under the id ({@link #ACCOUNT_MANAGER}, {@link #TICKET_MANAGER}, or
     * one a subclass adds through {@link #createManager(int)}); null for an unknown id.
     */
    public Manager getManager(int id) {
        synchronized (managers) {
            Manager manager = managers.get(id);
            if (manager == null) {
                manager = createManager(id);
                if (manager != null) {
                    managers.put(id, manager);
                }
            }
            return manager;
        }
    }

    /** Builds the manager for an id the first time it is asked for. */
    protected Manager createManager(int id) {
        switch (id) {
            case ACCOUNT_MANAGER:
                return new AccountManager(this);
            case TICKET_MANAGER:
                return new TicketManager(this);
            default:
                return null;
        }
    }

    /**
     * Runs a request through the servlet named by the intent: the servlet builds its packet and
     * gets its answer back from the host's transport.
     */
    public void startServlet(NewIntent intent) {
        if (intent == null || intent.getServletClass() == null) {
            Log.w(TAG, "startServlet without a servlet class");
            return;
        }
        Servlet servlet;
        try {
            servlet = intent.getServletClass().newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("cannot create servlet " + intent.getServletClass(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create servlet " + intent.getServletClass(), e);
        }
        servlet.init(this);
        servlet.service(intent);
    }

    /** Makes the account handed in the current one of this runtime and of its application. */
    public void switchAccount(SimpleAccount newAccount) {
        switchAccount(newAccount, null);
    }

    /** As {@link #switchAccount(SimpleAccount)}; the process name says which process asked. */
    public void switchAccount(SimpleAccount newAccount, String process) {
        if (newAccount == null || TextUtils.isEmpty(newAccount.getUin())) {
            return;
        }
        String old = getAccount();
        this.account = newAccount.getUin();
        if (application != null) {
            application.setAccount(this.account);
        }
        if (!TextUtils.equals(old, this.account)) {
            synchronized (managers) {
                for (Manager manager : managers.values()) {
                    manager.onDestroy();
                }
                managers.clear();
            }
        }
        Log.i(TAG, "switchAccount" + (process != null ? " from " + process : ""));
    }

    /** Asks for a sub-account key; the host has no sign-in, so the answer is a refusal. */
    public void getSubAccountKey(final String mainAccount, final String subAccount, final AccountObserver observer) {
        if (observer == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                observer.onGetSubAccountKey(false, mainAccount, subAccount, null);
            }
        });
    }

    /** Asks for a password-free sign-in ticket; the host has no sign-in, so it refuses. */
    public void ssoGetTicketNoPasswd(final String accountName, int targetTicket, final SSOAccountObserver observer) {
        if (observer == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                observer.onFailed(accountName, ERROR_REFUSED, new Bundle());
            }
        });
    }

    /** Runs a callback on the main thread, after the current call has returned. */
    protected final void post(Runnable task) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    /** Called by the host once the runtime is attached. */
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "runtime created for process " + processName);
    }

    /** Called by the host when the runtime ends; releases the managers. */
    protected void onDestroy() {
        synchronized (managers) {
            for (Manager manager : managers.values()) {
                manager.onDestroy();
            }
            managers.clear();
        }
        Log.i(TAG, "runtime destroyed for process " + processName);
    }

    /** Called by the host when the app comes to the foreground. */
    protected void onRunningForeground() {
        Log.i(TAG, "running foreground");
    }

    /** Called by the host when the app goes to the background. */
    protected void onRunningBackground(Bundle state) {
        Log.i(TAG, "running background");
    }
}
