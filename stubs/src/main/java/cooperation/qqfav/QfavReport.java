// Stand-in for the host messenger app's favorites report; the report server is not reached from
// here, so each event is written to logcat.
package cooperation.qqfav;

import android.util.Log;

import mqq.app.AppRuntime;

public class QfavReport {
    private static final String TAG = "QfavReport";

    public static void report(AppRuntime runtime, int operation) {
        Log.i(TAG, "operation " + operation);
    }

    public static void report(AppRuntime runtime, int operation, int type) {
        Log.i(TAG, "operation " + operation + " type " + type);
    }

    public static void reportOperation(AppRuntime runtime, int operation) {
        report(runtime, operation);
    }

    public static void reportWithType(AppRuntime runtime, int operation, int type) {
        report(runtime, operation, type);
    }
}
