// Stand-in for the host messenger app's platform version checks.
package com.tencent.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
