// Stand-in for the host messenger app's crash handler for the plug-in: the text being laid out is
// kept here so a crash inside text measuring can be reported with it.
package cooperation.qzone;

import android.util.Log;

public class QZoneCrashHandler {
    /** Set around native text measuring, cleared afterwards. */
    public static volatile String currentText;

    private static boolean installed;

    /** Puts a handler in front of the current one that logs currentText with a crash. */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                String text = currentText;
                if (text != null) {
                    Log.e("QZoneCrashHandler", "crash while laying out text: " + text, error);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
