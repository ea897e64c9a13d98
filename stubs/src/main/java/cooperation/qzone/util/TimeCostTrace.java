// Stand-in for the host messenger app's named time traces: a trace records a span and named
// steps inside it, then its owner reports and resets it.
package cooperation.qzone.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TimeCostTrace {
    private static final String TAG = "TimeCostTrace";
    private static final Map<String, TimeCostTrace> TRACES = new HashMap<String, TimeCostTrace>();

    private final String name;
    public long beginTime;
    public long startTime;
    public long endTime;
    /** What happened in the span: each step with its time, one per line. */
    public String detail = "";
    public String traceTag = "";
    private final Map<String, Long> steps = new HashMap<String, Long>();

    private TimeCostTrace(String name) {
        this.name = name;
    }

    public static TimeCostTrace getTrace(String name) {
        synchronized (TRACES) {
            TimeCostTrace trace = TRACES.get(name);
            if (trace == null) {
                trace = new TimeCostTrace(name);
                TRACES.put(name, trace);
            }
            return trace;
        }
    }

    public String getName() {
        return name;
    }

    /** Starts the span now. */
    public synchronized void record() {
        beginTime = SystemClock.elapsedRealtime();
        startTime = beginTime;
        endTime = 0;
    }

    public synchronized void startStep(String step) {
        steps.put(step, SystemClock.elapsedRealtime());
    }

    /** Ends the step, adds it to the detail and ends the span at this time. */
    public synchronized void endStep(String step) {
        Long start = steps.remove(step);
        endTime = SystemClock.elapsedRealtime();
        if (start != null) {
            detail = detail + step + ":" + (endTime - start) + "\n";
            traceTag = detail;
        }
    }

    public void start(String step) {
        startStep(step);
    }

    public void end(String step) {
        endStep(step);
    }

    /** Clears the span and its steps for the next one. */
    public synchronized void reset() {
        beginTime = 0;
        startTime = 0;
        endTime = 0;
        detail = "";
        traceTag = "";
        steps.clear();
    }

    /** Logs the span and clears it. */
    public synchronized void stop() {
        if (beginTime > 0 && endTime >= beginTime) {
            Log.d(TAG, name + " took " + (endTime - beginTime) + " ms");
        }
        reset();
    }
}
