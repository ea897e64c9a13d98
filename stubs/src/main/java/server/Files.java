// Stand-in for the social server (see Server): the files uploaded to the replacement, kept on disk.
package server;

import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps a copy of each uploaded file in the app's files folder; its path is the url the program loads. */
public final class Files {
    private static int count;

    private Files() {
    }

    /** Copies source for uin and returns the kept copy's path; null when it cannot be read. */
    public static synchronized String keep(long uin, File source) {
        File dir = new File(BaseApplicationImpl.getApplication().getFilesDir(), "server/" + uin);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File copy = new File(dir, (++count) + "_" + source.getName());
        try {
            copy(new FileInputStream(source), copy);
        } catch (IOException e) {
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** Writes what in holds to copy, and closes in. */
    static void copy(InputStream in, File copy) throws IOException {
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
