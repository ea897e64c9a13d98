// Stand-in for the host messenger app's React bundle framework: its folder settings.
package com.tencent.bitapp.pre;

import android.os.Environment;

import java.io.File;

public class PreConst {
    /** Where downloaded bundle zips are unpacked; callers may point it elsewhere. */
    public static String DEFAULT_NODE_MODULES_SAVE_FOLDER = Environment.getExternalStorageDirectory()
            + File.separator + "bitapp" + File.separator + "modules";
    /** Where combined bundles are written; callers may point it elsewhere. */
    public static String DEFAULT_OUT_MODULES_SAVE_FOLDER = Environment.getExternalStorageDirectory()
            + File.separator + "bitapp" + File.separator + "out_modules";
}
