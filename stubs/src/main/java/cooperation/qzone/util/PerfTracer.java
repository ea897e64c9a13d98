// Stand-in for the host messenger app's performance tracer: times named steps and screen starts
// and writes the times to logcat.
package cooperation.qzone.util;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PerfTracer {
    private static final String TAG = "PerfTracer";
    public static final String EXTRA_START_TIME = "perf_start_time";
    private static final Map<String, Long> STEPS = new HashMap<String, Long>();

    private static String activityKey(Activity activity) {
        return "activity:" + activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    /** Starts timing the step. */
    public static void traceStart(String step) {
        if (step == null) {
            return;
        }
        synchronized (STEPS) {
            STEPS.put(step, SystemClock.elapsedRealtime());
        }
    }

    /** Ends timing the step and logs how long it took. */
    public static void traceEnd(String step) {
        if (step == null) {
            return;
        }
        Long start;
        synchronized (STEPS) {
            start = STEPS.remove(step);
        }
        if (start != null) {
            Log.d(TAG, step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    /** Ends one step (if named) and starts the next (if named). */
    public static void trace(String endStep, String startStep) {
        traceEnd(endStep);
        traceStart(startStep);
    }

    public static void trace(String step) {
        traceStart(step);
    }

    public static void traceStart(String endStep, String startStep) {
        trace(endStep, startStep);
    }

    public static void traceSwitch(String endStep, String startStep) {
        trace(endStep, startStep);
    }

    public static void traceEndAndStart(String endStep, String startStep) {
        trace(endStep, startStep);
    }

    public static void traceNext(String endStep, String startStep) {
        trace(endStep, startStep);
    }

    public static void switchTrace(String endStep, String startStep) {
        trace(endStep, startStep);
    }

    public static void begin(String step) {
        traceStart(step);
    }

    public static void start(String step) {
        traceStart(step);
    }

    public static void end(String step) {
        traceEnd(step);
    }

    public static void stop(String step) {
        traceEnd(step);
    }

    /** Puts the time the screen was asked for into its intent. */
    public static void traceIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra(EXTRA_START_TIME, SystemClock.elapsedRealtime());
        }
    }

    /** A screen is created: its start is timed from its intent's time, or from now. */
    public static void traceActivity(Activity activity) {
        long start = activity.getIntent() == null ? SystemClock.elapsedRealtime()
                : activity.getIntent().getLongExtra(EXTRA_START_TIME, SystemClock.elapsedRealtime());
        synchronized (STEPS) {
            STEPS.put(activityKey(activity), start);
        }
    }

    public static void traceActivityResume(Activity activity) {
        logActivity(activity, "resumed");
    }

    public static void traceWindowFocus(Activity activity) {
        logActivity(activity, "shown");
    }

    /** Logs how long the screen took to show and stops timing it. */
    public static void report(Activity activity) {
        logActivity(activity, "reported");
        synchronized (STEPS) {
            STEPS.remove(activityKey(activity));
        }
    }

    public static void reportActivity(Activity activity) {
        report(activity);
    }

    private static void logActivity(Activity activity, String what) {
        Long start;
        synchronized (STEPS) {
            start = STEPS.get(activityKey(activity));
        }
        if (start != null) {
            Log.d(TAG, activity.getClass().getSimpleName() + " " + what + " after "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
