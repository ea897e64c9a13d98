package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's directories on external storage.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    /**
     * The external cache directory, or null when external storage gives none; with
     * fallbackToInternal the internal cache directory is returned instead of null.
     */
    public static File getExternalCacheDir(Context context, boolean fallbackToInternal) {
        File dir = context.getExternalCacheDir();
        if (dir == null && fallbackToInternal) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * The external files directory of the given type (e.g. "cache"), created when missing; with
     * fallbackToInternal the internal files directory of that name is used when external storage
     * gives none.
     */
    public static File getExternalFilesDir(Context context, String type, boolean fallbackToInternal) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null && fallbackToInternal) {
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
