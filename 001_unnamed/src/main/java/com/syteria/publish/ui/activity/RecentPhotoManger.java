package com.syteria.publish.ui.activity;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The recent-photo suggestions (of the mood page, the album, the banner) leave out photos the
 * user has already posted or used: each suggestion list has a blacklist of paths, kept per user
 * in the local config (the paths joined by new lines, the latest 200).
 */
public final class RecentPhotoManger {
    private static final int MAX_PATHS = 200;

    private RecentPhotoManger() {
    }

    /** Leaves path out of the suggestions of the list named by key. */
    public static synchronized void addToBlacklist(String key, String path) {
        if (key == null || path == null || path.length() == 0) {
            return;
        }
        long uin = LoginData.getInstance().getUin();
        Set<String> paths = getBlacklist(key);
        paths.remove(path);
        paths.add(path);
        while (paths.size() > MAX_PATHS) {
            paths.remove(paths.iterator().next());
        }
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(p);
        }
        LocalConfig.putStringForUin(key, sb.toString(), uin);
    }

    /** The other name of addToBlacklist. */
    public static void addToRecentPhotoBlacklist(String key, String path) {
        addToBlacklist(key, path);
    }

    /** The paths left out of the list named by key. */
    public static synchronized Set<String> getBlacklist(String key) {
        Set<String> paths = new LinkedHashSet<String>();
        String stored = key == null ? null : LocalConfig.getStringForUin(key, "", LoginData.getInstance().getUin());
        if (stored != null && stored.length() > 0) {
            for (String p : stored.split("\n")) {
                if (p.length() > 0) {
                    paths.add(p);
                }
            }
        }
        return paths;
    }

    public static boolean isInBlacklist(String key, String path) {
        return path != null && getBlacklist(key).contains(path);
    }

    /** The paths of the list named by key, oldest first (empty when none is kept). */
    public static List<String> getStringList(String key) {
        return new ArrayList<String>(getBlacklist(key));
    }

    /** Replaces the paths of the list named by key (the latest 200 are kept, empty ones dropped). */
    public static synchronized void putStringList(String key, List<String> paths) {
        if (key == null) {
            return;
        }
        Set<String> kept = new LinkedHashSet<String>();
        if (paths != null) {
            for (String p : paths) {
                if (p != null && p.length() > 0) {
                    kept.remove(p);
                    kept.add(p);
                }
            }
        }
        while (kept.size() > MAX_PATHS) {
            kept.remove(kept.iterator().next());
        }
        StringBuilder sb = new StringBuilder();
        for (String p : kept) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(p);
        }
        LocalConfig.putStringForUin(key, sb.toString(), LoginData.getInstance().getUin());
    }
}
