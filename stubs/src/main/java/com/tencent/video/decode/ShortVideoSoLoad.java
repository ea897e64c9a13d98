// Stand-in for the outside short video SDK's library locator: where its native libraries would be
// kept, and their file names.
package com.tencent.video.decode;

import android.content.Context;

import java.io.File;

public final class ShortVideoSoLoad {
    private ShortVideoSoLoad() {
    }

    /** The app's folder for the short video libraries, ending with a separator. */
    public static String getShortVideoSoPath(Context context) {
        return new File(context.getFilesDir(), "shortvideo_so").getPath() + File.separator;
    }

    /** The platform's file name of a library, e.g. "libAVCodec.so" for "AVCodec". */
    public static String getLibActualName(String name) {
        return System.mapLibraryName(name);
    }
}
