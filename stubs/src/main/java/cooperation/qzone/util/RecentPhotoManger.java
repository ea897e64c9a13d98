// Stand-in for the host messenger app's lists of recent photos the user dismissed (per place the
// recent photos are offered), kept in the settings shared by its processes.
package cooperation.qzone.util;

import android.text.TextUtils;

import cooperation.qzone.LocalMultiProcConfig;

import java.util.ArrayList;
import java.util.List;

public class RecentPhotoManger {
    /** At most this many paths are kept per list; the oldest go first. */
    public static final int MAX_PATHS = 100;
    private static final String SEPARATOR = "\n";

    public static synchronized List<String> getList(String key) {
        List<String> paths = new ArrayList<String>();
        String stored = LocalMultiProcConfig.getString(key, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String path : stored.split(SEPARATOR)) {
                if (path.length() > 0) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    public static synchronized void saveList(String key, List<String> paths) {
        List<String> kept = paths == null ? new ArrayList<String>() : paths;
        if (kept.size() > MAX_PATHS) {
            kept = kept.subList(kept.size() - MAX_PATHS, kept.size());
        }
        LocalMultiProcConfig.putString(key, TextUtils.join(SEPARATOR, kept));
    }

    public static List<String> getBlackList(String key) {
        return getList(key);
    }

    public static synchronized void addToBlacklist(String key, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        List<String> paths = getList(key);
        if (!paths.contains(path)) {
            paths.add(path);
            saveList(key, paths);
        }
    }

    public static void addPath(String key, String path) {
        addToBlacklist(key, path);
    }
}
