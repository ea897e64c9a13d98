// Stand-in for the host messenger app's swipe-back switch of its plug-in screens.
package cooperation.qzone;

/** Whether a right swipe on a plug-in screen goes back; screens turn it off while they pan. */
public class QZoneTopGestureLayout {
    private static volatile boolean backEnabled = true;

    public static void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    public static boolean isBackEnabled() {
        return backEnabled;
    }
}
