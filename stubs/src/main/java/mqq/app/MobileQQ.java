// Stand-in for the host messenger app's Application base (mqq.app.MobileQQ).
package mqq.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The host's Application base. It holds the account and the app runtime it is handed, starts that
 * runtime ({@link AppRuntime#onCreate(Bundle)}), tells it when the app goes to the foreground or
 * the background, and ends it when the process is asked to exit.
 */
public class MobileQQ extends BaseApplication {
    private static final String TAG = "MobileQQ";
    /** Preferences file holding the host's application properties. */
    private static final String PROPERTIES_FILE = "mobileqq_properties";
    /** How long {@link #waitAppRuntime()} waits for a runtime that is being created. */
    private static final long RUNTIME_WAIT_MS = 10000L;

    /** The running application, set when it is created. */
    public static volatile MobileQQ sMobileQQ;
    /** Name of the process this application runs in. */
    public static String processName;

    private final Object runtimeLock = new Object();
    private AppRuntime runtime;
    private boolean runtimeReady;
    /** Thread creating the runtime, while it does. */
    private Thread startingThread;
    private volatile String account;
    private int startedActivities;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sMobileQQ = this;
    }

    @Override
    public void onCreate() {
        sMobileQQ = this;
        String name = Application.getProcessName();
        processName = name != null ? name : getPackageName();
        super.onCreate();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Hands the application its runtime for the given account: the runtime is attached to this
     * application, registered as the current one and created.
     */
    protected void startRuntime(AppRuntime newRuntime, String newAccount) {
        synchronized (runtimeLock) {
            account = newAccount;
            newRuntime.attach(this, processName, newAccount);
            runtime = newRuntime;
            runtimeReady = false;
            startingThread = Thread.currentThread();
            runtimeLock.notifyAll();
        }
        Log.i(TAG, "start runtime " + newRuntime.getClass().getName());
        try {
            newRuntime.onCreate(null);
        } finally {
            synchronized (runtimeLock) {
                runtimeReady = runtime == newRuntime;
                startingThread = null;
                runtimeLock.notifyAll();
            }
        }
    }

    /** The current runtime, or null when none has been handed over. */
    public AppRuntime getRuntime() {
        synchronized (runtimeLock) {
            return runtime;
        }
    }

    /**
     * The current runtime; while another thread is still creating it, waits until it is created
     * (up to ten seconds). Returns null when the application holds no runtime.
     */
    public AppRuntime waitAppRuntime() {
        synchronized (runtimeLock) {
            long deadline = System.nanoTime() / 1000000L + RUNTIME_WAIT_MS;
            while (startingThread != null && startingThread != Thread.currentThread()) {
                long left = deadline - System.nanoTime() / 1000000L;
                if (left <= 0) {
                    break;
                }
                try {
                    runtimeLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return runtime;
        }
    }

    /** True once the current runtime has been created. */
    public boolean isRuntimeReady() {
        synchronized (runtimeLock) {
            return runtime != null && runtimeReady;
        }
    }

    /** Account of the current runtime, as handed to {@link #startRuntime(AppRuntime, String)}. */
    String getAccount() {
        return account;
    }

    void setAccount(String newAccount) {
        account = newAccount;
    }

    /** An application property stored by the host, or null when it has none under that key. */
    public String getProperty(String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = getSharedPreferences(PROPERTIES_FILE, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /** Stores an application property of the host under key. */
    public void setProperty(String key, String value) {
        getSharedPreferences(PROPERTIES_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A process other than the host's main one is exiting: its runtime is ended and dropped, so
     * that a later start creates a fresh one.
     */
    public void otherProcessExit(boolean restart) {
        AppRuntime ended;
        synchronized (runtimeLock) {
            ended = runtime;
        }
        Log.i(TAG, "process exit " + processName + (restart ? ", restart requested" : ""));
        // The runtime is still the process's while it is destroyed, so what its onDestroy reads
        // through getRuntime is there.
        if (ended != null) {
            ended.onDestroy();
        }
        synchronized (runtimeLock) {
            if (runtime == ended) {
                runtime = null;
                runtimeReady = false;
            }
        }
    }

    /** Tells the runtime when the first activity starts and when the last one stops. */
    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1) {
                AppRuntime current = getRuntime();
                if (current != null) {
                    current.onRunningForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
                if (startedActivities == 0) {
                    AppRuntime current = getRuntime();
                    if (current != null) {
                        current.onRunningBackground(null);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
