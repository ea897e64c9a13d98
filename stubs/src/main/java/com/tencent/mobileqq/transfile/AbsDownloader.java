// Stand-in for the host messenger app's download file cache (com.tencent.mobileqq.transfile.AbsDownloader).
package com.tencent.mobileqq.transfile;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the host keeps what its downloaders fetched: one file per url in the application's cache
 * directory, named by the url's digest. A file: url is its own file.
 */
public class AbsDownloader {
    private static final String TAG = "AbsDownloader";
    private static final String CACHE_DIR = "url_cache";

    /** Whether the url's download is on disk. */
    public static boolean hasFile(String url) {
        File file = getFile(url);
        return file != null && file.isFile() && file.length() > 0;
    }

    /** The file that holds (or will hold) the url's download; null when there is nowhere to keep it. */
    public static File getFile(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (url.startsWith("file:")) {
            String path = Uri.parse(url).getPath();
            return path == null ? null : new File(path);
        }
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), CACHE_DIR), MD5.toMD5(url));
    }

    /** Keeps a finished download of the url (the host's downloaders call this when done). */
    public static void saveFile(String url, byte[] data) {
        if (data == null || url == null || url.startsWith("file:")) {
            return;
        }
        File file = getFile(url);
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File part = new File(file.getPath() + ".part");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(part);
            out.write(data);
            out.close();
            out = null;
            if (!part.renameTo(file)) {
                part.delete();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot keep the download of " + url, e);
            part.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already failed
                }
            }
        }
    }
}
