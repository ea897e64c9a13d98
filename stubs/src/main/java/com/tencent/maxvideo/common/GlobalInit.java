// Stand-in for the outside video SDK's library loader. The codec stand-in does no native work, so
// nothing is loaded: the path is only checked.
package com.tencent.maxvideo.common;

import android.util.Log;

import java.io.File;

public final class GlobalInit {
    private static final String TAG = "GlobalInit";

    private GlobalInit() {
    }

    /** True when a file is at the path. */
    public static boolean loadLibraryWithFullPath(String path) {
        boolean present = path != null && new File(path).isFile();
        Log.i(TAG, "codec library " + path + (present ? " found" : " absent") + "; the codec runs without it");
        return present;
    }
}
