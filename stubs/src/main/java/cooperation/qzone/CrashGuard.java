// Stand-in for the host messenger app's crash guard for the plug-in's process.
package cooperation.qzone;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Catches crashes of the process after register: listeners hear each crash (on the handler given),
 * then the crash goes on to the handler that was there before.
 */
public class CrashGuard {
    private static final String TAG = "CrashGuard";
    private static final CrashGuard INSTANCE = new CrashGuard();

    public interface CrashListener {
        void onCrash(Throwable error);
    }

    private final List<CrashListener> listeners = new ArrayList<CrashListener>();
    private Handler handler;
    private long uin;
    private boolean registered;

    public static CrashGuard getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Handler handler, long uin) {
        this.handler = handler;
        this.uin = uin;
        if (registered) {
            return;
        }
        registered = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                onCrash(error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public synchronized void addListener(CrashListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(CrashListener listener) {
        listeners.remove(listener);
    }

    void onCrash(final Throwable error) {
        Log.e(TAG, "crash of account " + uin, error);
        final List<CrashListener> copy;
        final Handler h;
        synchronized (this) {
            copy = new ArrayList<CrashListener>(listeners);
            h = handler;
        }
        for (final CrashListener listener : copy) {
            if (h != null) {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCrash(error);
                    }
                });
            } else {
                listener.onCrash(error);
            }
        }
    }
}
