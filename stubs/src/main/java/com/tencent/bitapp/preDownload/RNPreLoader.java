// Stand-in for the host messenger app's React bundle framework: the native library preloader.
package com.tencent.bitapp.preDownload;

import android.content.Context;

import com.facebook.soloader.SoSource;
import com.tencent.bitapp.pre.ContextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Hands out a library source that looks for the React native libraries in the application's
 * native library folder and loads them from there.
 */
public class RNPreLoader {
    private static SoSource soSource;

    public static synchronized SoSource getSoSource() {
        if (soSource == null) {
            soSource = new AppLibSoSource();
        }
        return soSource;
    }

    static class AppLibSoSource extends SoSource {
        private File libDir() {
            Context context = ContextUtils.INSTANCE.getApplicationContext();
            if (context == null || context.getApplicationInfo().nativeLibraryDir == null) {
                return null;
            }
            return new File(context.getApplicationInfo().nativeLibraryDir);
        }

        @Override
        public int loadLibrary(String soName, int loadFlags) throws IOException {
            File file = unpackLibrary(soName);
            if (file == null) {
                return LOAD_RESULT_NOT_FOUND;
            }
            System.load(file.getAbsolutePath());
            return LOAD_RESULT_LOADED;
        }

        @Override
        public File unpackLibrary(String soName) throws IOException {
            File dir = libDir();
            if (dir == null) {
                return null;
            }
            File file = new File(dir, soName);
            return file.exists() ? file : null;
        }
    }
}
